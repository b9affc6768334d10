/*
 * Host-supplied callbacks that give this module its app context, a settings fragment and keyed
 * string values with defaults.
 */
package com.tool.supertalent.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface SuperAdapter {
    Fragment getSettingsFragment();
    Context getAppContext();
    String getEzValue(String key, String defVal);
}
