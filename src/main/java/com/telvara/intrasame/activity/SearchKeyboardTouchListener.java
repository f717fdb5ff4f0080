/*
 * Hides the soft keyboard as soon as a drag starts on the view; returning false lets the view
 * still handle the touch, such as scrolling.
 */
package com.telvara.intrasame.activity;

import android.view.MotionEvent;
import android.view.View;

import com.telvara.tatalib.emoji.KeyboardUtil;

class SearchKeyboardTouchListener implements View.OnTouchListener {
	final SearchActivity activity;

	SearchKeyboardTouchListener(SearchActivity activity) {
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
