/*
 * Requests the applicant list and then the member list for the activity's group, giving the
 * activity's handler to receive both replies.
 */
package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

class MembersRefreshRunnable implements Runnable {
	final MembersActivity activity;

	MembersRefreshRunnable(MembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestSender.requestApplicants(activity.context, activity.groupId, activity.handler);
		RequestSender.requestGroupMembers(activity.context, activity.groupId, activity.handler);
	}
}
