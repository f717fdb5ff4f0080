package com.telvara.intrasame.activity;

import com.telvara.intrasame.util.PhotoPickUtils.PickCallback;

/**
 * Pick outcomes are ignored; the result arrives by another route.
 */
class AvatarPickerCallbackInner implements PickCallback {

    final AvatarPickerCallback listener;

    AvatarPickerCallbackInner(AvatarPickerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPickStarted() {

    }

    @Override
    public void onPickFailed() {

    }
}
