/*
 * Sends the verification code request for the phone number captured at click time; the reply goes
 * to the activity's handler.
 */
package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

class SendVerifyCodeRunnable implements Runnable {
	final SendVerifyCodeClickListener listener;
	final String phone;

	SendVerifyCodeRunnable(SendVerifyCodeClickListener listener, String phone) {
		this.listener = listener;
		this.phone = phone;
	}

	@Override
	public void run() {
		RequestSender.sendVerificationCode(listener.activity.activity, phone, listener.activity.handler);
	}
}
