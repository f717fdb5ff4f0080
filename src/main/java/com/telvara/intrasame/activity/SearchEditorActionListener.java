/*
 * Runs a search when the action matches the field's IME options or an Enter key arrives; returning
 * true marks the action as consumed.
 */
package com.telvara.intrasame.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// The event is null for IME actions, so it is checked before its key code is read.
		if (actionId == v.getImeOptions() || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			activity.startSearch();
			handled = true;
		}
		return handled;
	}
}
