package com.telvara.intrasame.activity;

import android.widget.Toast;

import com.telvara.intrasame.util.DateValidator;
import com.telvara.tatalib.widget.ToastUtil;

/**
 * Shows each validation error from DateValidator as a short toast.
 */
class AddOrgErrorToastListener implements DateValidator.ErrorCallback {

	final AddEditOrgActivity activity;

	AddOrgErrorToastListener(AddEditOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String errorMessage) {
		ToastUtil.show(activity.activity, errorMessage, Toast.LENGTH_SHORT);
	}
}
