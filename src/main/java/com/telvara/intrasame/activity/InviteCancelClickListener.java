package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.emoji.PopupHelper;

/**
 * Cancel clears the flag, so the dismiss listener passes false.
 */
class InviteCancelClickListener implements View.OnClickListener {
	final InviteDialogClickListener listener;

	InviteCancelClickListener(InviteDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.hasSelection = false;
		PopupHelper.dismissDelayed(listener.activity.popupWindow);
	}
}
