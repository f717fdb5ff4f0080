package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.emoji.PopupHelper;

/**
 * Leaves without adding only after the exit popup has finished dismissing, through
 * GallerySelectCallback.
 */
class GallerySelectClickListener implements View.OnClickListener {

    final CustomGalleryActivity activity;

    GallerySelectClickListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.dismissDelayedWithCallback(activity.exitPopup,
                new GallerySelectCallback(this));
    }
}
