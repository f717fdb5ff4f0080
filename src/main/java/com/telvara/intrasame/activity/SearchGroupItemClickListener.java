/*
 * Opens a group chat for the tapped search result, using the row position as an index into
 * groupResults, so rows must line up one to one with that array.
 */
package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telvara.intrasame.util.GroupChatStarter;

class SearchGroupItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchGroupItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int position, long id) {
		GroupChatStarter starter = new GroupChatStarter(activity.activity);
		starter.startGroupChat(activity.groupResults[position].groupId, activity.groupResults[position].groupName);
	}
}
