package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Cancels a running search, otherwise searches for the typed text or exits.
 */
class SearchToggleClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchToggleClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searching) {
			activity.cancelSearch();
		} else {
			if (activity.hasSearchText) {
				activity.startSearch();
			} else {
				activity.exitSearch();
			}
		}
	}
}
