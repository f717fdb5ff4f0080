package com.telvara.intrasame.activity;

import com.telvara.tatalib.anim.DismissListener;

/**
 * Runs after the popup dismisses, so the gallery is not left while the popup is still
 * showing.
 */
class GallerySelectCallback implements DismissListener {

    final GallerySelectClickListener listener;

    GallerySelectCallback(GallerySelectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        listener.activity.leaveWithoutAdding();
    }
}
