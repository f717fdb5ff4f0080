package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.emoji.PopupHelper;

/**
 * Confirm marks the invitation as accepted, then dismisses; the dismiss listener does the sending.
 */
class InviteConfirmClickListener implements View.OnClickListener {
	final InviteDialogClickListener listener;

	InviteConfirmClickListener(InviteDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.hasSelection = true;
		PopupHelper.dismissDelayed(listener.activity.popupWindow);
	}
}
