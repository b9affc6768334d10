// Stand-in for the ad mediation SDK's monitor utilities (com.mobutils.android.mediation.impl.zg.monitor): asks the
// PackageManager whether an advertised app is installed.
package com.mobutils.android.mediation.impl.zg.monitor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ZGUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
