/*
 * Negative-button handler for the delete-conversation dialog; it does nothing, so the dialog just
 * closes and the room is kept.
 */
package com.telvara.intrasame.fragment;

import android.content.DialogInterface;

class DeleteRoomCancelListener implements DialogInterface.OnClickListener {

    final RecentConvItemLongClickListener parentListener;

    DeleteRoomCancelListener(RecentConvItemLongClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不做任何处理
    }
}
