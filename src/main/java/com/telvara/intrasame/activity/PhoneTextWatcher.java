package com.telvara.intrasame.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The phone number decides both the get-code button and, with the code, the ok button.
 */
class PhoneTextWatcher implements TextWatcher {
	final LoginAndRegisterActivity activity;

	PhoneTextWatcher(LoginAndRegisterActivity activity) {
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
		// Both buttons depend on the phone, so both are refreshed on every edit, deletions
		// included.
		activity.updateGetCodeButton();
		activity.updateOkButton();
	}
}
