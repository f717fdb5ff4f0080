/*
 * Debounced ButterKnife click listener that forwards clicks on the do-not-disturb switch to
 * ChatSettingActivity.setChatSettingSilenceMsgSwitch. Repeat clicks that arrive before the
 * debounce re-enables are ignored.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  聊天的免打扰更换
 *
 */
class ChatSettingSilenceSwitchListener extends DebouncingOnClickListener {
    final ChatSettingActivity$$ViewBinder binder;
    final ChatSettingActivity activity;

    ChatSettingSilenceSwitchListener(ChatSettingActivity$$ViewBinder binder, ChatSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.setChatSettingSilenceMsgSwitch();
    }
}
