// Stand-in for the maker's unpublished (obfuscated) base utility com.game.baseutil.a_2: dp to px with the app
// context's display density.
package com.game.baseutil;

import com.tool.componentbase.ComponentEntry;

public class a_2 {

    public static int a(int dp) {
        return a((float) dp);
    }

    public static int a(float dp) {
        float density = ComponentEntry.getAdapter().getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
