package com.telvara.intrasame.activity;

import android.view.MotionEvent;
import android.view.View;

import com.telvara.tatalib.emoji.KeyboardUtil;

/**
 * Hides the soft keyboard as soon as a drag starts; returning false leaves the touch for the view
 * to handle.
 */
class SearchTouchListener implements View.OnTouchListener {
	final SearchActivity activity;

	SearchTouchListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			KeyboardUtil.hideKeyboard(activity.activity);
		}
		return false;
	}
}
