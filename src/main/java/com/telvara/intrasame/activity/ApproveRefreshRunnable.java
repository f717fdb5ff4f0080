package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * Refetches both lists after an approval or a refusal, off the main thread.
 */
class ApproveRefreshRunnable implements Runnable {
	final MembersMessageHandler handler;

	ApproveRefreshRunnable(MembersMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		RequestSender.requestApplicants(handler.activity.context, handler.activity.groupId, handler.activity.handler);
		RequestSender.requestGroupMembers(handler.activity.context, handler.activity.groupId, handler.activity.handler);
	}
}
