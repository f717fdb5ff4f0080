/*
 * Click callback that leaves the search screen through exitSearch on each tap.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class SearchActionClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchActionClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.exitSearch();
	}
}
