// Stand-in for the maker's unpublished statistics facade (com.tool.componentbase.StatRec): logs each event with
// android.util.Log instead of sending it.
package com.tool.componentbase;

import android.util.Log;

import androidx.core.util.Pair;

import java.util.Map;

public class StatRec {

    private static final String TAG = "StatRec";

    public static void record(String path, String key) {
        Log.i(TAG, path + " " + key);
    }

    @SafeVarargs
    public static void record(String path, String key, Pair<String, Object>... pairs) {
        StringBuilder sb = new StringBuilder(path).append(' ').append(key);
        for (Pair<String, Object> pair : pairs) {
            sb.append(' ').append(pair.first).append('=').append(pair.second);
        }
        Log.i(TAG, sb.toString());
    }

    public static void recordEvent(String path, String key, Map<String, Object> values) {
        Log.i(TAG, path + " " + key + " " + values);
    }
}
