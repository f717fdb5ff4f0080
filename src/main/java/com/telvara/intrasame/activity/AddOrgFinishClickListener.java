/*
 * Debounced click callback that hands each accepted tap to the activity's setAddOrgFinish method;
 * the debouncing base class decides which taps reach doClick.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddOrgFinishClickListener extends DebouncingOnClickListener {
	final AddEditOrgActivity$$ViewBinder binder;
	final AddEditOrgActivity activity;

	AddOrgFinishClickListener(AddEditOrgActivity$$ViewBinder binder, AddEditOrgActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.setAddOrgFinish();
	}
}
