package com.telvara.intrasame.activity;

import com.telvara.tatalib.emoji.KeyboardUtil;

class HideKeyboardFinishRunnable implements Runnable {

	final AddEditOrgActivity activity;

	HideKeyboardFinishRunnable(AddEditOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The keyboard is hidden before finish so it does not linger over the previous screen.
		KeyboardUtil.hideKeyboard(activity.activity);
		activity.finish();
	}
}
