/*
 * Debounced ButterKnife click listener that forwards clicks on the exit-group item to
 * ChatSettingActivity.setChatSettingExitGroup. Repeat clicks that arrive before the debounce
 * re-enables are ignored.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 退出群的点击
 */
class ChatSettingExitGroupListener extends DebouncingOnClickListener {
    final ChatSettingActivity$$ViewBinder binder;
    final ChatSettingActivity activity;

    ChatSettingExitGroupListener(ChatSettingActivity$$ViewBinder binder, ChatSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.setChatSettingExitGroup();
    }
}
