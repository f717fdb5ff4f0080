/*
 * Debounced ButterKnife click listener that forwards clicks on the shield item to
 * ChatSettingActivity.setChatSettingShield. Repeat clicks that arrive before the debounce
 * re-enables are ignored.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *
 * 聊天的屏蔽设置
 */
class ChatSettingShieldListener extends DebouncingOnClickListener {
    final ChatSettingActivity$$ViewBinder binder;
    final ChatSettingActivity activity;

    ChatSettingShieldListener(ChatSettingActivity$$ViewBinder binder, ChatSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.setChatSettingShield();
    }
}
