/*
 * Asks the user to confirm logging out of the current account, in a popup anchored on the title
 * bar back view. A ReturnToFirstClickListener built from this listener handles the popup's answer.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.emoji.PopupHelper;

class AccountLogoutClickListener implements View.OnClickListener {

    final AccountSettingActivity activity;

    AccountLogoutClickListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReturnToFirstClickListener dismissListener = new ReturnToFirstClickListener(this);
        // The returned popup is stored back on the activity, so the next click passes the same
        // field in again.
        activity.popupWindow = PopupHelper.showPopup(activity.activity,
                activity.popupWindow, "确定退出当前账号吗？", activity.titleBarBack, true,
                dismissListener, 2);
    }
}
