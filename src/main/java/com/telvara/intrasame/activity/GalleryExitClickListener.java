/*
 * Delegates the gallery exit click to the activity's confirmExit.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class GalleryExitClickListener implements View.OnClickListener {

    final CustomGalleryActivity activity;

    GalleryExitClickListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
