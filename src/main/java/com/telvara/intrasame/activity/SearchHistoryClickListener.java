package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Switches to the group tab.
 */
class SearchHistoryClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchHistoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectGroupTab();
	}
}
