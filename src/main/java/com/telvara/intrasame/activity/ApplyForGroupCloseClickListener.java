package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced Butter Knife click handler that closes the apply screen; the binder is kept but never used.
 */
class ApplyForGroupCloseClickListener extends DebouncingOnClickListener {

	final ApplyForGroupActivity$$ViewBinder binder;
	final ApplyForGroupActivity activity;

	/**
	 * The parameter order matches the binder's call: binder first, then the activity.
	 */
	ApplyForGroupCloseClickListener(ApplyForGroupActivity$$ViewBinder binder, ApplyForGroupActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		// The debouncing base ignores rapid repeat taps, so finish is not triggered twice in a
		// row.
		activity.setPopupCloseBtn();
	}
}
