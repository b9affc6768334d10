// Stand-in for the maker's unpublished component base library (com.tool.componentbase): what the host hands the
// component (app context, remote-config values, stamina points).
package com.tool.componentbase;

import android.app.Activity;
import android.content.Context;

public interface ComponentAdapter {

    void addStaminaPoint(Activity activity, boolean isFromNth);

    Context getAppContext();

    String getEzValue(String key, String defVal);
}
