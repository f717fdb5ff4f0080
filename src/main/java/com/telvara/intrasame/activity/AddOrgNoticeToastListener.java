package com.telvara.intrasame.activity;

import android.widget.Toast;

import com.telvara.intrasame.util.DateValidator;
import com.telvara.tatalib.widget.ToastUtil;

/**
 * Shows each validation warning as a short toast, through the same callback type that error
 * messages use.
 */
class AddOrgNoticeToastListener implements DateValidator.ErrorCallback {

	final AddEditOrgActivity activity;

	AddOrgNoticeToastListener(AddEditOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String warnMessage) {
		ToastUtil.show(activity.activity, warnMessage, Toast.LENGTH_SHORT);
	}
}
