// Stand-in for the maker's unpublished logging library (com.daltedex.base.tplog): writes to android.util.Log.
package com.daltedex.base.tplog;

import android.util.Log;

public class TLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    // The tag may be a Class (its simple name is used); the message is formatted only when args are given.
    public static void i(Object tag, String fmt, Object... args) {
        Log.i(tagOf(tag), args == null || args.length == 0 ? fmt : String.format(fmt, args));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    private static String tagOf(Object tag) {
        return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
    }
}
