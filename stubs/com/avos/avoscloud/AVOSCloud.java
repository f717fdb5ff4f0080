// Stand-in for the LeanCloud SDK's AVOSCloud (set-up of the cloud service): keeps the application context.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static Context applicationContext;

    /**
     * Id and key are ignored here; the SDK uses them to reach the app on the cloud service.
     */
    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext();
    }
}
