/*
 * Public static flags and a level limit, writable from anywhere at runtime.
 */
package com.tool.supertalent;

public class TestOnly {

    public static boolean MOCK_MODEL=false;

    public static boolean TEST_FULL = false;

    public static int LIMIT_LEVEL = 67;

}
