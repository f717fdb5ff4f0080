package com.telvara.intrasame.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reply to the startup location report (2001 / 2002); either way the report is no longer loading.
 */
class FirstActivityLocationHandler extends Handler {

    final FirstActivityLocationRunnable runnable;

    FirstActivityLocationHandler(FirstActivityLocationRunnable runnable, Looper looper) {
        // Messages run on the given looper, which need not be the main one.
        super(looper);
        this.runnable = runnable;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Other message codes leave loading untouched, so only these two replies end the report.
        if (msg.what == 2001 || msg.what == 2002) {
            runnable.activity.loading = false;
        }
    }
}
