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
        // The header count is subtracted so pos indexes rooms directly.
        int pos = position - chitchatFragment.chatRecentConvList.getHeaderViewsCount();
        AlertDialog.Builder bd = new AlertDialog.Builder(chitchatFragment.context);
        bd.setMessage("删除此对话记录？");
        bd.setNegativeButton("取消", new DeleteRoomCancelListener(this));
        bd.setPositiveButton("确定", new DeleteRoomConfirmListener(this, pos));
        bd.show();
        return true;
    }
}
