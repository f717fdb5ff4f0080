/*
 * Handles the avatar photo menu. Both the camera choice and the gallery choice first make a new
 * image file path on the form activity, and start the pick only when that path is not null. Cancel
 * does nothing.
 */
package com.telvara.intrasame.activity;

import com.telvara.intrasame.util.ImageUtils;
import com.telvara.intrasame.util.PhotoPickUtils;
import com.telvara.tatalib.emoji.MenuCallback;

class AvatarPickerCallback implements MenuCallback {

    final FillOutInfoAvatarClickListener listener;

    AvatarPickerCallback(FillOutInfoAvatarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTakePhoto() {
        // The path is kept on the activity, so it outlives this callback and the camera call
        // writes to it.
        listener.activity.capturePath = ImageUtils
                .createImageFilePath(listener.activity.activity);
        if (listener.activity.capturePath != null)
            PhotoPickUtils.takePhoto(listener.activity.activity,
                    listener.activity.capturePath, FillOutInfoActivity.PHOTO_REQUEST_CAREMA);
    }

    @Override
    public void onPickFromGallery() {
        // A path is created here too, although the gallery call is not given it; a null path still
        // skips the pick.
        listener.activity.capturePath = ImageUtils
                .createImageFilePath(listener.activity.activity);
        if (listener.activity.capturePath != null)
            PhotoPickUtils.pickFromGallery(listener.activity.activity,
                    FillOutInfoActivity.PHOTO_REQUEST_GALLERY, new AvatarGalleryPickCallback(
                            this));
    }

    @Override
    public void onCancel() {

    }
}
