/*
 * Flips the current page's selected flag, then refreshes the selection icon and the action button
 * text so both show the new state.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class ToggleSelectionClickListener implements View.OnClickListener {
	final ImagePagerPreviewActivity activity;

	ToggleSelectionClickListener(ImagePagerPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectedFlags.set(activity.currentPosition, !activity.selectedFlags.get(activity.currentPosition));
		activity.updateSelectedIcon();
		activity.updateActionButtonText();
	}
}
