/*
 * Debounced ButterKnife click on the gallery back control that calls setGalleryBack. The base
 * class drops rapid repeat clicks before doClick runs.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryBackClickListener extends DebouncingOnClickListener {

    final CustomGalleryActivity$$ViewBinder binder;
    final CustomGalleryActivity activity;

    GalleryBackClickListener(CustomGalleryActivity$$ViewBinder binder, CustomGalleryActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.setGalleryBack();
    }
}
