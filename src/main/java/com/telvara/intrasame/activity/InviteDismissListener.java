package com.telvara.intrasame.activity;

import android.widget.PopupWindow;

class InviteDismissListener implements PopupWindow.OnDismissListener {
	final InviteDialogClickListener activity;

	InviteDismissListener(InviteDialogClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// This runs on every dismissal, whether by confirm, cancel or outside touch, and passes
		// the flag set just before.
		activity.activity.sendInvites(activity.activity.hasSelection);
	}
}
