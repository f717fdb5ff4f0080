/*
 * Marks the code request as started, reads the phone number on the main thread, then sends the
 * request from the background executor.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.intrasame.util.BackgroundExecutor;

class SendVerifyCodeClickListener implements View.OnClickListener {
	final LoginAndRegisterActivity activity;

	SendVerifyCodeClickListener(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onVerifyCodeRequestStarted();
		// The text is read here rather than in the runnable, so the background task works on a
		// fixed copy.
		final String phone = activity.etPhoneNo.getText().toString();
		BackgroundExecutor.getInstance().execute(new SendVerifyCodeRunnable(this, phone));
	}
}
