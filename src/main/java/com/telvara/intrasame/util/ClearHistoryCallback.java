/*
 * Handles the reply to a request to clear a conversation's history. On success it saves the clear
 * time for the conversation in the local database, tells the ChatInputListener to clear, and sends
 * a success event. On failure it only passes a network-check message to the listener's onInsert.
 */
package com.telvara.intrasame.util;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.telvara.tatalib.anim.ChatInputListener;

final class ClearHistoryCallback extends AVIMConversationCallback {
    final String convId;
    final long clearTime;
    final ChatInputListener listener;

    ClearHistoryCallback(String convId, long clearTime, ChatInputListener listener) {
        this.convId = convId;
        this.clearTime = clearTime;
        this.listener = listener;
    }

    @Override
    public void done(AVIMException e) {
        if (e == null) {
            LCChatUtil.setClearInfoInDB(this.convId, this.clearTime);
            this.listener.onClear();
            LCChatUtil.sendClearHistorySucEvent(this.convId, this.clearTime, (byte) 2);
        } else {
            this.listener.onInsert("请检查网络");
        }
    }
}
