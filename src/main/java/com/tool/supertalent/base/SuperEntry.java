/*
 * Holds the host's SuperAdapter in a static field and exposes its context, settings fragment and
 * keyed values to the rest of the module. init must run first: it stores the adapter, then builds
 * the instance, whose constructor registers an inner ComponentAdapter with ComponentEntry. That
 * inner adapter forwards context and value lookups back to the stored SuperAdapter and turns
 * stamina requests into StaminaPointManager calls.
 */
package com.tool.supertalent.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.daltedex.base.tplog.TLog;
import com.earn.matrix_callervideo.a_2;
import com.tool.componentbase.ComponentAdapter;
import com.tool.componentbase.ComponentEntry;
import com.tool.supertalent.grade.StaminaPointManager;

public class SuperEntry {

    public static SuperEntry init(SuperAdapter adapter) {
        // Assigned before the instance is built, so the ComponentAdapter registered in the
        // constructor can delegate as soon as ComponentEntry calls it.
        sAdapterInst = adapter;
        sInstance = new SuperEntry();
        return sInstance;
    }

    private SuperEntry() {
        ComponentEntry.init(mComponentAdapter);
    }

    private ComponentAdapter mComponentAdapter = new ComponentAdapter() {
        @Override
        public void addStaminaPoint(Activity activity, boolean isFromNth) {
            TLog.i(SuperEntry.class, a_2.a(""), isFromNth);
            StaminaPointManager.Companion.getInstance().addStaminaPoint(activity,
                    isFromNth ? a_2.a("") : a_2.a(""));
        }

        @Override
        public Context getAppContext() {
            return SuperEntry.sAdapterInst.getAppContext();
        }

        @Override
        public String getEzValue(String key, String defVal) {
            return SuperEntry.sAdapterInst.getEzValue(key, defVal);
        }
    };

    private static SuperAdapter sAdapterInst;
    private static SuperEntry sInstance;

    public static SuperAdapter getAdapter() {
        return sAdapterInst;
    }

    /**
     * Unlike getEzValue and getSettingsFragment, this throws instead of returning a fallback when
     * init has not run.
     */
    public static Context getAppContext() {
        if (sAdapterInst == null) {
            throw new IllegalStateException(a_2.a(""));
        }
        return sAdapterInst.getAppContext();
    }

    public static String getEzValue(String key, String defVal) {
        if (sAdapterInst != null) {
            return sAdapterInst.getEzValue(key, defVal);
        } else {
            return defVal;
        }
    }


    public static Fragment getSettingsFragment() {
        if (sAdapterInst != null) {
            return sAdapterInst.getSettingsFragment();
        } else {
            return null;
        }
    }
}
