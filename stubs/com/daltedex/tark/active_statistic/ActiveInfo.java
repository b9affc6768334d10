// Stand-in for the maker's unpublished usage-statistics library (com.daltedex.tark.active_statistic): what a usage
// report needs to know about the app. The uuid defaults to a random one kept for the life of the process.
package com.daltedex.tark.active_statistic;

import android.content.Context;

import java.util.UUID;

public abstract class ActiveInfo {

    private static final String PROCESS_UUID = UUID.randomUUID().toString();

    public String getUuid() {
        return PROCESS_UUID;
    }

    public abstract String getChannelCode();

    public abstract String getRecommendChannelCode();

    public abstract String getToken();

    public abstract String getReferrer();

    public abstract String getServerAddress();

    public abstract Context getApplicationContext();
}
