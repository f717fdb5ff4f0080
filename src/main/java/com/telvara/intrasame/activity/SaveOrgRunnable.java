package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

class SaveOrgRunnable implements Runnable {

	final AddEditOrgActivity activity;

	SaveOrgRunnable(AddEditOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A new organisation is sent with submitReport; an edited one is sent with submitFeedback
		// and its existing id. Replies go to activity.handler.
		if (!activity.isEdit) {
			RequestSender.submitReport(activity.activity, activity.organization, activity.handler);
		} else {
			RequestSender.submitFeedback(activity.activity, activity.organization.id, activity.organization, activity.handler);
		}
	}
}
