/*
 * Debounced ButterKnife click listener that forwards back clicks on the chat settings screen to
 * ChatSettingActivity.setChatSettingBack. Clicks that arrive before the debounce re-enables are
 * ignored.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  聊天的返回设置
 *
 */
class ChatSettingBackListener extends DebouncingOnClickListener {
    final ChatSettingActivity$$ViewBinder binder;
    final ChatSettingActivity activity;

    ChatSettingBackListener(ChatSettingActivity$$ViewBinder binder, ChatSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.setChatSettingBack();
    }
}
