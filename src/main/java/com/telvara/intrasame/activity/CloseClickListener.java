/*
 * Click callback that closes the login and register screen by finishing its activity on each tap.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final LoginAndRegisterActivity activity;

	CloseClickListener(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
