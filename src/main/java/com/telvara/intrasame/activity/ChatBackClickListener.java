/*
 * Click listener for the chat screen's back button; it only finishes the ChatActivity.
 */
package com.telvara.intrasame.activity;

import android.view.View;

/**
 *  聊天返回点击
 *
 */
class ChatBackClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatBackClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
