// Stand-in for the maker's unpublished remote-config client (com.tool.controller): it fetches nothing, so it holds
// no values but those a test sets through setResultForTest.
package com.tool.controller;

import java.util.HashMap;
import java.util.Map;

public class Controller {

    private static final String KEY_FULL_VIDEO_ENABLE = "full_video_enable";
    private static final String KEY_FULL_VIDEO_COUNT = "full_video_count";

    private static final Controller sInst = new Controller();

    private final Map<String, String> mResults = new HashMap<>();

    public static Controller getInst() {
        return sInst;
    }

    // null when unset
    public String getResult(String key) {
        return mResults.get(key);
    }

    public boolean isFullVideoEnable() {
        return "true".equals(getResult(KEY_FULL_VIDEO_ENABLE));
    }

    public int getFullVideoCount() {
        String count = getResult(KEY_FULL_VIDEO_COUNT);
        return count == null ? 0 : Integer.parseInt(count);
    }

    // Only tests call this.
    public void setResultForTest(String key, String value) {
        mResults.put(key, value);
    }
}
