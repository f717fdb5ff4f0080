package com.telvara.intrasame.activity;

import com.telvara.tatalib.emoji.KeyboardUtil;

class FocusYearFieldRunnable implements Runnable {

	final AddEditOrgActivity activity;

	FocusYearFieldRunnable(AddEditOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Focuses the start-year field while it is empty; otherwise the keyboard goes to the
		// end-year field.
		if (activity.etStartYear.getText().length() == 0) {
			KeyboardUtil.showKeyboard(activity.activity, activity.etStartYear);
		} else {
			KeyboardUtil.showKeyboard(activity.activity, activity.etEndYear);
		}
	}
}
