/*
 * Passes the current position, the shared loaded and saved flags, the bitmaps and the handler to
 * startSave; the result comes back through that handler.
 */
package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Saves the current page.
 */
class ImagePagerSaveClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    ImagePagerSaveClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSave(activity.currentPosition, activity.loadedFlags,
                activity.savedFlags, activity.bitmaps, activity.handler);
    }
}
