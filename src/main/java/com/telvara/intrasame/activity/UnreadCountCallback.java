package com.telvara.intrasame.activity;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avoscloud.leanchatlib.model.Room;

import java.util.List;

class UnreadCountCallback extends Room.MultiRoomsCallback {

	final TopActivity activity;

	UnreadCountCallback(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(List<Room> rooms, AVException exception) {
		// Unread counts are summed across all rooms; a zero total hides the badge but keeps its
		// layout space (INVISIBLE).
		int unreadCount = 0;
		// The exception is not checked, so rooms must be non-null even when the callback reports
		// failure.
		for (Room room : rooms) {
			unreadCount += room.getUnreadCount();
		}
		if (unreadCount > 0) {
			activity.unreadNumView.setVisibility(View.VISIBLE);
			activity.unreadNumView.setText(unreadCount + "");
		} else {
			activity.unreadNumView.setVisibility(View.INVISIBLE);
		}
	}
}
