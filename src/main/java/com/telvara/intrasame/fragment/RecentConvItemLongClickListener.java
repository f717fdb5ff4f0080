/*
 * Long-click handler for the recent conversations list that asks for confirmation before deleting:
 * cancel does nothing, and confirm hands the header-adjusted room index to
 * DeleteRoomConfirmListener.
 */
package com.telvara.intrasame.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 长按聊天记录框
 */
class RecentConvItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ChitchatFragment chitchatFragment;

    RecentConvItemLongClickListener(ChitchatFragment chitchatFragment) {
        this.chitchatFragment = chitchatFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id)
    {
        int pos = position - chitchatFragment.chatRecentConvList.getHeaderViewsCount();
        AlertDialog.Builder builder = new AlertDialog.Builder(chitchatFragment.context);
        builder.setMessage("删除此对话记录？");
        builder.setNegativeButton("取消", new DeleteRoomCancelListener(this));
        builder.setPositiveButton("确定", new DeleteRoomConfirmListener(this, pos));
        builder.show();
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
