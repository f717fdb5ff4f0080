/*
 * Runnable that hides the soft keyboard for the city chooser's activity field through
 * KeyboardUtil, so it can be posted to run later.
 */
package com.telvara.intrasame.activity;

import com.telvara.tatalib.emoji.KeyboardUtil;

/**
 * 隐藏软键盘
 */
class ChooseCityDismissTask implements Runnable {
    final ChooseCityActivity activity;

    ChooseCityDismissTask(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.hideKeyboard(activity.activity);
    }
}
