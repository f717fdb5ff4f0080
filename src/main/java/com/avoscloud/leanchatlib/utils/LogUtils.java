/*
 * Logs to Android under one tag. An exception without a message is logged as the text null,
 * together with its stack trace.
 */
package com.avoscloud.leanchatlib.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "leanchatlib";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
