/*
 * Result callback for the avatar upload step: an error string is reported as an UPLOAD-step
 * failure, while an array of avatar URLs is stored on the fragment before success handling.
 */
package com.telvara.intrasame.fragment;

import com.telvara.intrasame.request.RequestSender;
import com.telvara.intrasame.util.UploadConstants;

/**
 * 上传头像
 */
class UploadAvatarResultCallback implements RequestSender.ResultCallback
{
    final ProfileFragment profileFragment;

    UploadAvatarResultCallback(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResult(String error) {
        profileFragment.handleUploadAvatarFail(UploadConstants.UploadStep.UPLOAD, error);
    }

    @Override
    public void onResult(String[] avatarUrls) {
        // Set before handleUploadAvatarSuc runs, so the URLs are already on the fragment when it
        // does.
        profileFragment.uploadedAvatarUrls = avatarUrls;
        profileFragment.handleUploadAvatarSuc();
    }
}
