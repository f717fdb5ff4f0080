// Stand-in for the LeanCloud SDK's AVAnalytics (usage analytics): logs the page events locally.
package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

public class AVAnalytics {
    private static final String TAG = "AVAnalytics";

    /**
     * Only logs here; the LeanCloud SDK reports the page visit to its analytics service.
     */
    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
