package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.model.SearchModel;
import com.telvara.intrasame.util.ActivityLauncher;

/**
 * Opens the profile of the tapped user from the user search results.
 */
class SearchUserItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchUserItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every item in this list must be a SearchModel whose data is an ApiModels.UserInfo; any
		// other item type fails the casts with ClassCastException.
		SearchModel searchModel=(SearchModel) parent.getItemAtPosition(position);
		ApiModels.UserInfo userInfo=(ApiModels.UserInfo)searchModel.getData();
		// Only the user id is passed to the profile screen.
		ActivityLauncher.startProfileActivity(activity.activity, userInfo.userId);
	}
}
