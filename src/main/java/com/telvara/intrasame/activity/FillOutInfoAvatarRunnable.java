package com.telvara.intrasame.activity;

import com.telvara.tatalib.emoji.KeyboardUtil;

/**
 * Shows the keyboard for the begin-year field; runs as a posted task.
 */
class FillOutInfoAvatarRunnable implements Runnable {

    final FillOutInfoActivity activity;

    FillOutInfoAvatarRunnable(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.showKeyboard(activity.activity, activity.beginYearEdit);
    }
}
