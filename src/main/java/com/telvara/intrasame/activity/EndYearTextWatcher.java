/*
 * Copies the end-year field into FillOutInfoActivity after every edit, then has the activity
 * re-check its next button.
 */
package com.telvara.intrasame.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvara.intrasame.util.DateValidator;

/**
 * Keeps endYear in step with its field (-1 when empty) and refreshes the next button.
 */
class EndYearTextWatcher implements TextWatcher {

    final FillOutInfoActivity activity;

    EndYearTextWatcher(FillOutInfoActivity activity) {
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
        // The year is stored before updateNextButton runs, so anything that method reads from
        // endYear already reflects this edit.
        activity.endYear = DateValidator.parseYear(s);
        activity.updateNextButton();
    }
}
