/*
 * Gives static shortcuts to one lazily created BaseLogger with logging switched on; each static
 * method fetches the instance and forwards the call to it.
 */
package com.telvara.tatalib.emoji;

public class DebugLog extends BaseLogger {

    private static DebugLog instance;

    private DebugLog(boolean isOpen) {
        super(isOpen);
    }

    public static DebugLog getInstance() {
        if (instance == null) {
            instance = new DebugLog(true);
        }
        return instance;
    }

    public static void logException(Exception e) {
        getInstance().printStack(e);
    }

    public static void logDebug(String msg) {
        getInstance().debug(msg);
    }

    public static void d(String tag, String msg) {
        getInstance().logDebug(tag, msg);
    }

    public static void e(String TAG, String msg, Error tr) {
        getInstance().logError(TAG, msg, tr);
    }

    /**
     * Logs the message without a throwable, then prints the exception's stack trace separately
     * through printStack.
     */
    public static void logErrorAndStackTrace(String TAG, String msg, Exception tr) {
        getInstance().logError(TAG, msg);
        logException(tr);
    }

    public static void e(String TAG, String msg) {
        getInstance().logError(TAG, msg);
    }

    public static void e(String TAG, String msg, Exception e) {
        getInstance().logError(TAG, msg, e);
    }

    public static void w(String tag, String msg) {
        getInstance().logWarn(tag, msg);
    }

}
