/*
 * Positive-button handler for the delete-conversation dialog: it deletes the room at the stored
 * position from the chat manager's rooms table, and on success reloads the recent list and posts a
 * MessageDBHasBeenChanged event, while on failure it only shows a retry toast.
 */
package com.telvara.intrasame.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.telvara.intrasame.model.MessageDBHasBeenChanged;

import de.greenrobot.event.EventBus;

class DeleteRoomConfirmListener implements DialogInterface.OnClickListener {

    final RecentConvItemLongClickListener parentListener;
    /**
     * Index into chitchatFragment.rooms, already shifted past the list header views by the
     * long-click listener.
     */
    final int position;

    DeleteRoomConfirmListener(RecentConvItemLongClickListener parentListener, int position) {
        this.parentListener = parentListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The room is looked up when the button is pressed, so rooms must still be in the order it
        // had when the dialog opened.
        boolean suc = ChatManager.getInstance().getRoomsTable().deleteRoom(parentListener.chitchatFragment.rooms.get(position).getConversationId());
        if (suc) {
            Toast.makeText(parentListener.chitchatFragment.context, "删除成功", Toast.LENGTH_SHORT).show();
            parentListener.chitchatFragment.refreshRecentList();
            EventBus.getDefault().post(new MessageDBHasBeenChanged());
        } else {
            Toast.makeText(parentListener.chitchatFragment.context, "删除失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
