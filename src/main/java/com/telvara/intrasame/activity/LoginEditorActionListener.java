package com.telvara.intrasame.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Submits login on the field's own IME action or on Enter.
 */
class LoginEditorActionListener implements TextView.OnEditorActionListener {
	final LoginAndRegisterActivity activity;

	LoginEditorActionListener(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// The event is null for IME actions, so it is checked before its key code is read. Like the
		// ok button, it submits only once the phone number and code are long enough.
		if (activity.layoutOk.isEnabled() && (actionId == v.getImeOptions() || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
			activity.submitLogin();
			handled = true;
		}
		return handled;
	}
}
