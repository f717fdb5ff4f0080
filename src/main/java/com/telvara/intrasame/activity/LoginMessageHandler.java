/*
 * Routes login and registration results to the matching LoginAndRegisterActivity callback by
 * message code.
 */
package com.telvara.intrasame.activity;

import android.os.Handler;
import android.os.Message;

class LoginMessageHandler extends Handler {
	final LoginAndRegisterActivity activity;

	LoginMessageHandler(LoginAndRegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes not listed here are ignored; the error cases pass the whole Message so the
		// activity can read its payload.
		switch (msg.what) {
			case 101:
				activity.onVerifyCodeSent();
				break;
			case 102:
				activity.handleVerifyCodeError(msg);
				break;
			case 201:
				activity.handleRegisterResult(msg);
				break;
			case 202:
				activity.handleLoginError(msg);
				break;
			case 401:
				activity.handleLoginResult(msg);
				break;
			case 402:
				activity.showErrorMessage(msg);
				break;
		}
	}
}
