/*
 * Shows the soft keyboard for the begin-year field. Being a Runnable, it can be posted to a
 * handler or delayed.
 */
package com.telvara.intrasame.activity;

import com.telvara.tatalib.emoji.KeyboardUtil;

class FillOutInfoBeginYearRunnable implements Runnable {

    final FillOutInfoActivity activity;

    FillOutInfoBeginYearRunnable(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.showKeyboard(activity.activity, activity.beginYearEdit);
    }
}
