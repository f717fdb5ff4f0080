/*
 * Click listener that closes the account settings screen by calling finish on the
 * AccountSettingActivity it was given when it was constructed.
 */
package com.telvara.intrasame.activity;

import android.view.View;

/**
 * 账户设置的返回点击
 */
class AccountSettingFinishListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    AccountSettingFinishListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
