package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;
import com.telvara.tatalib.emoji.UserPrefs;

/**
 * Asks for the stored user's details, whose reply ends the login; run it off the main thread.
 */
class LoginTaskRunnable implements Runnable {
	final LoginAndRegisterActivity activity;

	LoginTaskRunnable(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestSender.requestDetail(activity.activity, UserPrefs.getUserId(activity.activity), activity.handler);
	}
}
