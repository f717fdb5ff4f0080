/*
 * Scrolls the bound list to the first entry of a touched index letter and hides the search field's
 * soft keyboard.
 */
package com.telvara.tatalib.widget;

import android.widget.EditText;

import com.telvara.tatalib.adapter.PinyinSectionAdapter;
import com.telvara.tatalib.emoji.KeyboardUtil;

class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
	final SideIndexListView indexView;
	final PinyinSectionAdapter adapter;
	final EditText searchText;

	SideBarLetterListener(SideIndexListView view, PinyinSectionAdapter adapter, EditText text) {
		this.indexView = view;
		this.adapter = adapter;
		this.searchText = text;
	}

	@Override
	public void onLetterChanged(String s) {
		// Only the first character is looked up. A -1 result leaves the list where it is, and the
		// keyboard is hidden either way.
		int position = adapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			indexView.listView.setSelection(position);
		}

		KeyboardUtil.hideKeyboard(indexView.context, searchText);
	}
}
