// Stand-in for the maker's unpublished manifest utilities (com.tool.componentbase.utils): reads the application's
// meta-data.
package com.tool.componentbase.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestMetaInfoUtil {

    // The int meta-data "tu_prefix" of the application, 0 when absent.
    public static int getTuPrefix(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt("tu_prefix", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
