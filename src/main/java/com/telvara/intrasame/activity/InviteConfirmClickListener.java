package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.emoji.PopupHelper;

/**
 * Confirm marks the invitation as accepted, then dismisses; the dismiss listener does the sending.
 */
class InviteConfirmClickListener implements View.OnClickListener {
	final InviteDialogClickListener activity;

	InviteConfirmClickListener(InviteDialogClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.hasSelection = true;
		PopupHelper.dismissDelayed(activity.activity.popupWindow);
	}
}
