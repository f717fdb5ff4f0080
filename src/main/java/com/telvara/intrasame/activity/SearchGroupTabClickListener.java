/*
 * Click callback that switches the search screen to the group tab through selectGroupTab.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class SearchGroupTabClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchGroupTabClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectGroupTab();
	}
}
