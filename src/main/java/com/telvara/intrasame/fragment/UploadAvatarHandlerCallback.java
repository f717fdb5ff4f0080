/*
 * Message callback for the avatar upload's token step: failures go to the fragment as a TOKEN-step
 * failure, and success messages are ignored here.
 */
package com.telvara.intrasame.fragment;

import android.os.Message;

import com.telvara.intrasame.util.ImageUtils;
import com.telvara.intrasame.util.UploadConstants;

class UploadAvatarHandlerCallback implements ImageUtils.MessageCallback {
    final ProfileFragment profileFragment;

    UploadAvatarHandlerCallback(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onFailure(Message msg) {
        // msg.obj must be a String holding the error text, or the cast throws.
        profileFragment.handleUploadAvatarFail(UploadConstants.UploadStep.TOKEN, (String) msg.obj);
    }

    @Override
    public void onSuccess(Message msg)
    {
        // 用不到
    }
}
