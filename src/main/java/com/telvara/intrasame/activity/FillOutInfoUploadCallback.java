/*
 * Avatar upload callback. A String result is a failure, reported at the UPLOAD step. A String
 * array is a success: its first entry is stored as the avatar URL and saveCircleInfo runs next.
 */
package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender.ResultCallback;
import com.telvara.intrasame.util.UploadConstants.UploadStep;

class FillOutInfoUploadCallback implements ResultCallback {

    final FillOutInfoActivity activity;

    FillOutInfoUploadCallback(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String message) {
        activity.showSaveFailure(UploadStep.UPLOAD, message);
    }

    @Override
    public void onResult(String[] result) {
        // The URL is stored before saveCircleInfo runs, because the later submit reads
        // cachedAvatarUrl.
        activity.cachedAvatarUrl = result[0];
        activity.saveCircleInfo();
    }
}
