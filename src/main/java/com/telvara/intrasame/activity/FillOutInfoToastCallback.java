/*
 * Shows each date validation error message as a short toast on the form activity.
 */
package com.telvara.intrasame.activity;

import android.widget.Toast;

import com.telvara.intrasame.util.DateValidator.ErrorCallback;
import com.telvara.tatalib.widget.ToastUtil;

class FillOutInfoToastCallback implements ErrorCallback {

    final FillOutInfoActivity activity;

    FillOutInfoToastCallback(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        // Only a toast is shown; no form state changes.
        ToastUtil.show(activity.activity, message, Toast.LENGTH_SHORT);
    }
}
