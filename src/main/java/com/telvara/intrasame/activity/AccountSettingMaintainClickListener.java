/*
 * Click listener for the account settings maintenance button. It changes nothing; it only passes
 * the maintaining string resource and Toast.LENGTH_SHORT to ToastUtil.showResText, with the
 * activity's own activity field as the context.
 */
package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.Toast;

import com.telvara.intrasame.R;
import com.telvara.tatalib.widget.ToastUtil;

/**
 * 账户设置的维护按钮
 *
 */
class AccountSettingMaintainClickListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    AccountSettingMaintainClickListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showResText(activity.activity, R.string.maintaining, Toast.LENGTH_SHORT);
    }
}
