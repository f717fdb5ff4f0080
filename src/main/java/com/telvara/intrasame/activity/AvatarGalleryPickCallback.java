/*
 * Gallery pick callback for the avatar menu. Its start and failure hooks do nothing; it only keeps
 * the menu callback that created it.
 */
package com.telvara.intrasame.activity;

import com.telvara.intrasame.util.PhotoPickUtils.PickCallback;

class AvatarGalleryPickCallback implements PickCallback {

    final AvatarPickerCallback listener;

    AvatarGalleryPickCallback(AvatarPickerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPickStarted() {

    }

    @Override
    public void onPickFailed() {

    }
}
