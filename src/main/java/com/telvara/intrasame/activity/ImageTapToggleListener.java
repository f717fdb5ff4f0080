package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.photoview.PhotoViewController;

/**
 * Tapping an image toggles the title bar and rotate buttons together.
 */
class ImageTapToggleListener implements PhotoViewController.OnViewTapListener {
	final ImagePagerActivity.ImagePagerAdapter pagerItem;

	ImageTapToggleListener(ImagePagerActivity.ImagePagerAdapter pagerItem) {
		this.pagerItem = pagerItem;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		if (pagerItem.activity.pageTitleBar.getVisibility() != View.VISIBLE) {
			pagerItem.activity.pageTitleBar.setVisibility(View.VISIBLE);
			pagerItem.activity.rotateCcwButton.setVisibility(View.VISIBLE);
			pagerItem.activity.rotateCwButton.setVisibility(View.VISIBLE);
			// Save is shown again only if the current page has loaded; hiding applies to all four
			// controls.
			if (pagerItem.activity.loadedFlags.get(pagerItem.activity.currentPosition)) {
				pagerItem.activity.saveButton.setVisibility(View.VISIBLE);
			}
		} else {
			pagerItem.activity.pageTitleBar.setVisibility(View.INVISIBLE);
			pagerItem.activity.rotateCcwButton.setVisibility(View.INVISIBLE);
			pagerItem.activity.rotateCwButton.setVisibility(View.INVISIBLE);
			pagerItem.activity.saveButton.setVisibility(View.INVISIBLE);
		}
	}
}
