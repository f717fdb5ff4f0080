/*
 * Sends the login request with the typed phone number and verification code.
 */
package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

class SubmitVerifyCodeRunnable implements Runnable {
	final LoginAndRegisterActivity activity;

	SubmitVerifyCodeRunnable(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final String phone = activity.etPhoneNo.getText().toString();
		// Parsing to int drops leading zeros, and text that is not digits throws
		// NumberFormatException.
		final int verifyCode = Integer.parseInt(activity.etVerifyCode.getText().toString());
		RequestSender.sendLoginRequest(activity.activity, phone, verifyCode, activity.handler);
	}
}
