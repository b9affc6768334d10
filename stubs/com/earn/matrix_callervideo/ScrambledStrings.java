// Stand-in for the host module's readable twin of the obfuscator's string runtime: hands on to a_2.a.
package com.earn.matrix_callervideo;

public class ScrambledStrings {

    public static String get(String s) {
        return a_2.a(s);
    }
}
