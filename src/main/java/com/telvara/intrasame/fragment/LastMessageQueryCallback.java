/*
 * Callback for a single-message query on one room: when the query succeeds with a message, it
 * stores it as the room's last message and redraws the recent list through recentAdapter.
 */
package com.telvara.intrasame.fragment;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;
import com.avoscloud.leanchatlib.model.Room;

/**
 * 查询会话的最后一条消息
 */
class LastMessageQueryCallback extends AVIMSingleMessageQueryCallback {

    final ChitchatFragment chitchatFragment;
    final Room room;

    LastMessageQueryCallback(ChitchatFragment chitchatFragment, Room room) {
        this.chitchatFragment = chitchatFragment;
        this.room = room;
    }

    @Override
    public void done(AVIMMessage avimMessage, AVIMException e) {
        // A failed query or a null message leaves the room unchanged and skips the redraw.
        if (e == null && avimMessage != null) {
            room.setLastMessage(avimMessage);
            chitchatFragment.recentAdapter.notifyDataSetChanged();
        }
    }
}
