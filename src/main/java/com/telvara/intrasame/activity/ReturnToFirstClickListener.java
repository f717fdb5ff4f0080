/*
 * Logs the user out by storing the invalid user id and an empty avatar url, then starts
 * FirstActivity in a fresh task.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.view.View;

import com.telvara.tatalib.emoji.UserPrefs;

class ReturnToFirstClickListener implements View.OnClickListener {
	final AccountLogoutClickListener listener;

	ReturnToFirstClickListener(AccountLogoutClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		UserPrefs.setUserId(listener.activity.activity, UserPrefs.getInvalidUserId());
		UserPrefs.setAvatarUrl(listener.activity.activity, "");
		Intent i = new Intent(listener.activity.activity, FirstActivity.class);
		// NEW_TASK with CLEAR_TASK removes the existing activities in the task, so Back cannot
		// return to a logged-in screen.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		i.putExtra("should_delay", false);
		listener.activity.startActivity(i);
	}
}
