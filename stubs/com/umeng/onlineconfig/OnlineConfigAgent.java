// Stand-in for Umeng's online configuration agent, which can't be had here: an online parameter is
// the Java system property of the same name on this machine, or null when it is not set.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public String getConfigParams(Context context, String key) {
        return System.getProperty(key);
    }
}
