package com.telvara.intrasame.activity;

import android.widget.PopupWindow;

class InviteDismissListener implements PopupWindow.OnDismissListener {
	final InviteDialogClickListener listener;

	InviteDismissListener(InviteDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDismiss() {
		// This runs on every dismissal, whether by confirm, cancel or outside touch, and passes
		// the flag set just before.
		listener.activity.sendInvites(listener.activity.hasSelection);
	}
}
