/*
 * Click callback that starts a login attempt through the activity's submitLogin on each tap.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginAndRegisterActivity activity;

	LoginClickListener(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitLogin();
	}
}
