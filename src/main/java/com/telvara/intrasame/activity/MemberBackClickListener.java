/*
 * Debounced click callback that passes each accepted tap to MembersActivity.setMemberItemBack; the
 * debouncing base class filters out repeated taps.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberBackClickListener extends DebouncingOnClickListener {
	final MembersActivity$$ViewBinder binder;
	final MembersActivity activity;

	MemberBackClickListener(MembersActivity$$ViewBinder binder, MembersActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.setMemberItemBack();
	}
}
