package com.telvara.intrasame.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A non-empty name fills the fields, so with an avatar the add button is enabled.
 */
class NameTextWatcher implements TextWatcher {

    final FillOutInfoActivity activity;

    NameTextWatcher(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace alone counts as empty, so a name of spaces keeps the add button off.
        activity.fieldsFilled = s.toString().trim().length() > 0;
        // Refreshed on every edit, after fieldsFilled is set.
        activity.refreshFinishButton();
    }
}
