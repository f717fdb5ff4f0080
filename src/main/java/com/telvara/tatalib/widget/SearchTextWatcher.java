/*
 * Listens to the search field and passes its full text to the side index view after each edit.
 */
package com.telvara.tatalib.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the side index list by the text typed in its search field.
 */
class SearchTextWatcher implements TextWatcher {

    final SideIndexListView indexView;

    SearchTextWatcher(SideIndexListView view) {
        indexView = view;
    }

    /**
     * Only the final text matters, so the two earlier hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // The flag is set before filter is called, so the index view knows whether a query is
        // active while it filters; an empty field turns the flag off.
        indexView.filtering = text.length() > 0;
        indexView.filter(text);
    }
}
