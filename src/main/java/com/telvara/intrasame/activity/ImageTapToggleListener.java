/*
 * Tap callback for a photo page that toggles the pager's title bar and both rotate buttons
 * together between visible and invisible.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import com.telvara.tatalib.photoview.PhotoViewController;

class ImageTapToggleListener implements PhotoViewController.OnViewTapListener {
	final ImagePagerActivity.ImagePagerAdapter adapter;

	ImageTapToggleListener(ImagePagerActivity.ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		if (adapter.activity.pageTitleBar.getVisibility() != View.VISIBLE) {
			adapter.activity.pageTitleBar.setVisibility(View.VISIBLE);
			adapter.activity.rotateCcwButton.setVisibility(View.VISIBLE);
			adapter.activity.rotateCwButton.setVisibility(View.VISIBLE);
			// The save button comes back only when the current page's image has finished loading,
			// so a page still loading offers no save.
			if (adapter.activity.loadedFlags.get(adapter.activity.currentPosition)) {
				adapter.activity.saveButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Hiding uses INVISIBLE rather than GONE, so the controls keep their layout space; the
			// save button is hidden whatever its load state.
			adapter.activity.pageTitleBar.setVisibility(View.INVISIBLE);
			adapter.activity.rotateCcwButton.setVisibility(View.INVISIBLE);
			adapter.activity.rotateCwButton.setVisibility(View.INVISIBLE);
			adapter.activity.saveButton.setVisibility(View.INVISIBLE);
		}
	}
}
