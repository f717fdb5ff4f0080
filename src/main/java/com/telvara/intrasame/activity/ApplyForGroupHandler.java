package com.telvara.intrasame.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telvara.tatalib.emoji.KeyboardUtil;

class ApplyForGroupHandler extends Handler {

	final ApplyForGroupActivity activity;

	ApplyForGroupHandler(ApplyForGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch(message.what) {
			case 1801:
				// Casting context to Activity assumes the context held is an Activity.
				KeyboardUtil.hideKeyboard((Activity)activity.context);
				Toast.makeText(activity.context, "申请已发送！", Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			case 1802:
				// For 1802, message.obj must be a String holding the error text to show.
				Toast.makeText(activity.context, (String) message.obj, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
