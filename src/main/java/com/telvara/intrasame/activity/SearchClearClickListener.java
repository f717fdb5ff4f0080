package com.telvara.intrasame.activity;

import android.view.View;

/**
 * Switches to the user tab.
 */
class SearchClearClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchClearClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectUserTab();
	}
}
