package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced Butter Knife click handler that sends the application; the binder is kept but never used.
 */
class ApplyForGroupSubmitClickListener extends DebouncingOnClickListener {

	final ApplyForGroupActivity$$ViewBinder binder;
	final ApplyForGroupActivity activity;

	ApplyForGroupSubmitClickListener(ApplyForGroupActivity$$ViewBinder binder, ApplyForGroupActivity activity) {
		// The debouncing base drops a second click that comes before its reset runs, so a quick
		// double tap opens one popup.
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.setPopupBtn();
	}
}
