package com.telvara.intrasame.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.ActivityLauncher;
import com.telvara.tatalib.widget.ToastUtil;

class AddEditOrgHandler extends Handler {

	final AddEditOrgActivity activity;

	AddEditOrgHandler(AddEditOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The progress indicator is dismissed for every message code, including ones not handled
		// below.
		activity.dismissProgress();
		int what = msg.what;
		if (what == 601) {
			// On add success (601), msg.obj must be an OrgIdResult; its id is stored on the
			// organisation before opening the join screen.
			activity.organization.id = ((ApiModels.Response.OrgIdResult) msg.obj).id;
			ActivityLauncher.startJoinOrgSucActivity(activity.activity, activity.organization, 1);
		} else if (what == 602) {
			ToastUtil.showResText(activity.activity, R.string.add_org_fail, Toast.LENGTH_SHORT);
		} else if (what == 801) {
			// Edit success (801) returns RESULT_OK to the caller, then finishes after a delay.
			activity.setResult(Activity.RESULT_OK);
			activity.finishWithDelay();
		} else if (what == 802) {
			ToastUtil.showResText(activity.activity, R.string.edit_org_fail, Toast.LENGTH_SHORT);
		}
	}
}
