/*
 * Runs a search on every change that leaves text in the box, and hides the results once the box is
 * emptied.
 */
package com.telvara.intrasame.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvara.intrasame.R;

class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Any non-empty text counts, spaces included.
		activity.hasSearchText = editable.length() > 0;
		if (activity.hasSearchText) {
			activity.startSearch();
		} else {
			activity.hideResults();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// The cancel label is set before each edit, so the button reads as cancel while the user
		// types.
		activity.tvCancel.setText(R.string.cancel);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
