/*
 * Wraps android.util.Log and printStackTrace behind one enabled flag that is fixed at
 * construction; every method does nothing when the flag is false.
 */
package com.telvara.tatalib.emoji;

import android.util.Log;

public class BaseLogger {

    private boolean enabled;

    public BaseLogger(boolean enabled) {
        this.enabled = enabled;
    }

    public void printStack(Exception e) {
        if (enabled) {
            e.printStackTrace();
        }
    }

    public void debug(String message) {
        if (enabled) {
            // Logs under a fixed tag, and "" + message turns a null message into the text "null".
            Log.d("jdoe", "" + message);
        }
    }

    public void logError(String TAG, String msg, Error tr) {
        if (enabled) {
            Log.e(TAG, msg, tr);
        }
    }

    public void logError(String TAG, String msg, Exception tr) {
        if (enabled) {
            Log.e(TAG, msg, tr);
        }
    }

    public void logDebug(String TAG, String msg) {
        if (enabled) {
            Log.d(TAG,"" + msg);
        }
    }

    public void logError(String TAG, String msg) {
        if (enabled) {
            Log.e(TAG, "" + msg);
        }
    }

    public void logWarn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, "" + msg);
        }
    }

}
