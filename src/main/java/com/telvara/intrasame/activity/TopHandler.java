package com.telvara.intrasame.activity;

import android.os.Handler;
import android.os.Message;

class TopHandler extends Handler {

	final TopActivity activity;

	TopHandler(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message 0 is matched but does nothing, so every message is ignored beyond the base
		// Handler call.
		switch (msg.what) {
			case 0:
				break;
		}
	}
}
