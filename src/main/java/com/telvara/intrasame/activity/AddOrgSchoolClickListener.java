package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced Butter Knife click handler that opens the school or company layout; the binder is
 * kept but never used.
 */
class AddOrgSchoolClickListener extends DebouncingOnClickListener {

	final AddEditOrgActivity$$ViewBinder binder;
	final AddEditOrgActivity activity;

	AddOrgSchoolClickListener(AddEditOrgActivity$$ViewBinder binder, AddEditOrgActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.setAddOrgSchoolCompanyLayout();
	}
}
