package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

class SaveOrgRunnable implements Runnable {

	final AddEditOrgActivity activity;

	SaveOrgRunnable(AddEditOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A new organisation is sent with addOrganization; an edited one is sent with editOrganization
		// and its existing id. Replies go to activity.handler.
		if (!activity.isEdit) {
			RequestSender.addOrganization(activity.activity, activity.organization, activity.handler);
		} else {
			RequestSender.editOrganization(activity.activity, activity.organization.id, activity.organization, activity.handler);
		}
	}
}
