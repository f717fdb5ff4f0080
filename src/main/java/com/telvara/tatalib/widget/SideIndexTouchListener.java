/*
 * Hides the search field's soft keyboard whenever a MOVE event reaches the list, without consuming
 * the touch.
 */
package com.telvara.tatalib.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telvara.tatalib.emoji.KeyboardUtil;

class SideIndexTouchListener implements View.OnTouchListener {
	final SideIndexListView indexView;
	final EditText searchText;

	SideIndexTouchListener(SideIndexListView view, EditText text) {
		indexView = view;
		searchText = text;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Scrolling the list hides the keyboard.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			KeyboardUtil.hideKeyboard(indexView.context, searchText);
		}

		// Returning false leaves scrolling and item clicks to the list itself.
		return false;
	}
}
