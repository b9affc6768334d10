// Stand-in for the maker's unpublished base library (com.daltedex.dialer.base.pref): one SharedPreferences file
// of the app context. A read that meets a value stored with another type returns the default.
package com.daltedex.dialer.base.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tool.componentbase.ComponentEntry;

public class PrefUtil {

    private static final String PREF_NAME = "dialer_base_pref";

    private static SharedPreferences prefs() {
        return ComponentEntry.getAdapter().getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getKeyString(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static int getKeyInt(String key, int def) {
        try {
            return prefs().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static boolean getKeyBoolean(String key, boolean def) {
        try {
            return prefs().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static boolean containsKey(String key) {
        return prefs().contains(key);
    }

    public static void setKey(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setKey(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void setKey(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void deleteKey(String key) {
        prefs().edit().remove(key).apply();
    }
}
