/*
 * Applies request results to the group members screen. Success codes refill the applicant and
 * member lists and notify their adapters, and error codes show the string in msg.obj as a toast.
 * After 1901 or 2501, it queues ApproveRefreshRunnable on the background executor, which requests
 * both lists again.
 */
package com.telvara.intrasame.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.util.BackgroundExecutor;

class MembersMessageHandler extends Handler {
	final MembersActivity activity;

	MembersMessageHandler(MembersActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
			case 1901:
				Toast.makeText(activity.context, "您已同意该用户的请求", Toast.LENGTH_SHORT).show();
				BackgroundExecutor.getInstance().execute(new ApproveRefreshRunnable(this));
				break;
			case 1902:
				Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			case 2201: // 获取群申请列表成功
				ApiModels.ApplicantList.ApplicantListResult applicantResult = (ApiModels.ApplicantList.ApplicantListResult) msg.obj;
				// The list is cleared before the null check, so a null result leaves it empty and
				// the list view hidden; the adapter is notified only when a result arrived.
				activity.applicants.clear();
				if (applicantResult != null) {
					ApiModels.UserInfo[] applicantItems = applicantResult.applicants;
					for (int j = 0; j < applicantItems.length; j++) {
						activity.applicants.add(applicantItems[j]);
					}
					activity.applicantsAdapter.notifyDataSetChanged();
				}
				// The view is shown only while it holds at least one applicant; for example, zero
				// entries give GONE.
				if (activity.applicants.size() > 0) {
					activity.applicantRV.setVisibility(View.VISIBLE);
				} else {
					activity.applicantRV.setVisibility(View.GONE);
				}
				break;
			case 2202:
				Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			case 2401: // 获取群成员列表成功
				ApiModels.GroupProtos.GroupMembersResult memInfoResult = (ApiModels.GroupProtos.GroupMembersResult) msg.obj;
				// Unlike the applicant case, a null result leaves the current member list
				// untouched.
				if (memInfoResult != null) {
					ApiModels.UserInfo[] memInfos = memInfoResult.members;
					activity.members.clear();
					for (int i = 0; i < memInfos.length; i++) {
						activity.members.add(memInfos[i]);
					}
					activity.memberInfoAdapter.notifyDataSetChanged();
				}
				break;
			case 2402:
				Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			case 2501:
				Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				BackgroundExecutor.getInstance().execute(new ApproveRefreshRunnable(this));
				break;
			case 2502:
				Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
