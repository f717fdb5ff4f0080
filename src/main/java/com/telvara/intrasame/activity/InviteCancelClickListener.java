package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.emoji.PopupHelper;

/**
 * Cancel clears the flag, so the dismiss listener passes false.
 */
class InviteCancelClickListener implements View.OnClickListener {
	final InviteDialogClickListener activity;

	InviteCancelClickListener(InviteDialogClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.hasSelection = false;
		PopupHelper.dismissDelayed(activity.activity.popupWindow);
	}
}
