// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase.utils): finds the Activity behind
// a Context and tells whether it is still usable.
package com.daltedex.matrixbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtil {

    // True for a Context whose Activity is neither finishing nor destroyed.
    public static boolean activityIsAlive(Context context) {
        Activity activity = getActivityFromDialog(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // Unwraps ContextWrappers (a dialog's context wraps its Activity) down to the Activity; null if there is none.
    public static Activity getActivityFromDialog(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
