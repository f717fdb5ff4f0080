package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click callback that passes each accepted tap to JoinOrgSucActivity.setPopupBtn; the
 * debouncing base class filters out repeated taps.
 */
class PopupButtonClickListener extends DebouncingOnClickListener {
	final JoinOrgSucActivity$$ViewBinder binder;
	final JoinOrgSucActivity activity;

	PopupButtonClickListener(JoinOrgSucActivity$$ViewBinder binder, JoinOrgSucActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.setPopupBtn();
	}
}
