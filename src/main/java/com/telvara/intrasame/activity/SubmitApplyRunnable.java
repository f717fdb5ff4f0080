package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

class SubmitApplyRunnable implements Runnable {
	final ApplyForGroupActivity activity;

	SubmitApplyRunnable(ApplyForGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Sends the current group id and reason, replying to activity.handler, which shows the
		// result.
		RequestSender.applyToGroup(activity.context, activity.groupId,
				activity.reason, activity.handler);
	}
}
