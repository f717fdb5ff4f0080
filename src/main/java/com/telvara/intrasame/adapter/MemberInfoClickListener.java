/*
 * Opens the profile screen for the member at a captured row position, reading context and members
 * straight from MemberInfoAdapter at click time.
 */
package com.telvara.intrasame.adapter;

import android.view.View;

import com.telvara.intrasame.util.ActivityLauncher;

class MemberInfoClickListener implements View.OnClickListener {
	
	final MemberInfoAdapter adapter;
	final int position;
	
	MemberInfoClickListener(MemberInfoAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		ActivityLauncher.startProfileActivity(adapter.context, adapter.members.get(position).userId);
	}
}
