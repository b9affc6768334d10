// Stand-in for the obfuscator's string runtime of the host module (com.earn.matrix_callervideo.a_2): gives back the
// string as it is stored. It decodes nothing.
package com.earn.matrix_callervideo;

public class a_2 {

    public static String a(String s) {
        return s;
    }
}
