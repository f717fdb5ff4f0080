/*
 * Debounced ButterKnife click listener that forwards clicks on the clear-history item to
 * ChatSettingActivity.setChatSettingClearHistory. Repeat clicks that arrive before the debounce
 * re-enables are ignored.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 聊天记录的清除点击
 */
class ChatSettingClearHistoryListener extends DebouncingOnClickListener {
    final ChatSettingActivity$$ViewBinder binder;
    final ChatSettingActivity activity;

    ChatSettingClearHistoryListener(ChatSettingActivity$$ViewBinder binder, ChatSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.setChatSettingClearHistory();
    }
}
