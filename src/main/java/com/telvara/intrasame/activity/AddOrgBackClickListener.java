package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced Butter Knife click handler for the add-organisation back button; the binder is kept
 * but never used.
 */
class AddOrgBackClickListener extends DebouncingOnClickListener {

	final AddEditOrgActivity$$ViewBinder binder;
	final AddEditOrgActivity activity;

	AddOrgBackClickListener(AddEditOrgActivity$$ViewBinder binder, AddEditOrgActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.setAddOrgBack();
	}
}
