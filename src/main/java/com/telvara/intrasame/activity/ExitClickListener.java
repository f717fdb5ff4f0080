package com.telvara.intrasame.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

	final TopActivity activity;

	ExitClickListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// System.exit ends the whole process right after finishing this activity, not only this
		// screen.
		activity.finish();
		System.exit(0);
	}
}
