// Stand-in for Fabric's Crashlytics, which can't be had here: log lines go to the device log only.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void log(String msg) {
        // Unlike Crashlytics, which keeps this line for the next crash report and does not print
        // it, this stub only prints it.
        Log.d("Crashlytics", msg);
    }
}
