package com.telvara.intrasame.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ReasonTextWatcher implements TextWatcher {

	final ApplyForGroupActivity activity;

	ReasonTextWatcher(ApplyForGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int befor, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		activity.reason= editable.toString();
		// The tip shows the current length against the 20-character limit, for example 7/20.
		activity.inputTips.setText("请输入你的申请理由 " + activity.reason.length() + "/20");
		// Submit is enabled only for 1 to 20 characters, so an empty reason or a 21-character one
		// disables it.
		boolean enabled = activity.reason.length()>0&&activity.reason.length()<=20;
		activity.finishBtn.setEnabled(enabled);
	}
}
