/*
 * Debounced ButterKnife click listener for the chat members layout. doClick forwards to
 * ChatActivity.setChatConvMembersLayout, and the base class drops any repeat click that arrives
 * before it re-enables itself.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  聊天成员布局点击
 *
 */
class ChatMembersClickListener extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder binder;
    final ChatActivity activity;

    ChatMembersClickListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.setChatConvMembersLayout();
    }
}
