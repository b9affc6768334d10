// Stand-in for the maker's unpublished ad library (com.tool.commercial.ads.zg): a callback base (a class despite
// its name) whose methods do nothing unless overridden.
package com.tool.commercial.ads.zg;

public class IZgAdCallback {

    public void onAdClickAction() {
    }

    public void onAdLoaded() {
    }
}
