// Stand-in for the host module's second readable twin of the obfuscator's string runtime: hands on to a_2.a.
package com.earn.matrix_callervideo;

public class StringDecoder {

    public static String decode(String s) {
        return a_2.a(s);
    }
}
