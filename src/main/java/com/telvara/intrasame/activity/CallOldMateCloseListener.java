package com.telvara.intrasame.activity;

import android.view.View;

class CallOldMateCloseListener implements View.OnClickListener {
	final CallOldMateActivity activity;

	CallOldMateCloseListener(CallOldMateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the screen without setting a result.
		activity.finish();
	}
}
