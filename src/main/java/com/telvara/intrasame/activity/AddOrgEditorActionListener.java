package com.telvara.intrasame.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class AddOrgEditorActionListener implements TextView.OnEditorActionListener {

	final AddEditOrgActivity activity;

	AddOrgEditorActionListener(AddEditOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Accepts either the field's configured IME action or a hardware Enter key; event is null
		// for soft-keyboard actions.
		if (actionId == v.getImeOptions() || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			activity.setAddOrgFinish();
			handled = true;
		}
		return handled;
	}
}
