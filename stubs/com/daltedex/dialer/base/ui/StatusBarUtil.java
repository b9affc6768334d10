// Stand-in for the maker's unpublished base library (com.daltedex.dialer.base.ui): status bar appearance.
package com.daltedex.dialer.base.ui;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    // light = dark icons on a light status bar.
    @SuppressWarnings("deprecation")
    public static void changeStatusBarV2(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
