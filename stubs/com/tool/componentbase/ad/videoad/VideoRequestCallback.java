// Stand-in for the maker's unpublished reward-video callback (com.tool.componentbase.ad.videoad): a callback base
// whose methods do nothing unless overridden.
package com.tool.componentbase.ad.videoad;

public class VideoRequestCallback {

    public void onAdShow() {
    }

    public void onReward() {
    }
}
