/*
 * Click callback that switches the search screen to the user tab through selectUserTab.
 */
package com.telvara.intrasame.activity;

import android.view.View;

class SearchUserTabClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchUserTabClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectUserTab();
	}
}
