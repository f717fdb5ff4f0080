/*
 * Callback for the token step. Success does nothing here; failure reports the message text as a
 * save failure at the TOKEN step.
 */
package com.telvara.intrasame.activity;

import android.os.Message;

import com.telvara.intrasame.util.ImageUtils.MessageCallback;
import com.telvara.intrasame.util.UploadConstants.UploadStep;

class FillOutInfoMessageCallback implements MessageCallback {

    final FillOutInfoActivity activity;

    FillOutInfoMessageCallback(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Message message) {
    }

    @Override
    public void onFailure(Message message) {
        // message.obj must be a String or null, or the cast throws.
        activity.showSaveFailure(UploadStep.TOKEN, (String) message.obj);
    }
}
