/*
 * Watches the verify-code field of LoginAndRegisterActivity. Of the three callbacks, only
 * afterTextChanged acts: it re-runs updateOkButton.
 */
package com.telvara.intrasame.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The verify code only affects the ok button.
 */
class VerifyCodeTextWatcher implements TextWatcher {
	final LoginAndRegisterActivity activity;

	VerifyCodeTextWatcher(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Runs after each change, including deletions and pasted text.
		activity.updateOkButton();
	}
}
