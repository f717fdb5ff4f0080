/*
 * Shows a searchable, side-indexed list of provinces parsed from the raw JSON resource "province".
 * bindViews parses that data and builds the adapter, initViews hands the adapter and search box to
 * the list and schedules a delayed task, and setListeners wires the back view and row clicks.
 * putCityIntoIntent and getCityFromIntent use one extra key, so a caller reads back exactly what
 * this screen stores.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.ChooseCityAdapter;
import com.telvara.intrasame.model.ChooseCityModel;
import com.telvara.tatalib.emoji.KeyboardUtil;
import com.telvara.tatalib.emoji.ResourceUtil;
import com.telvara.tatalib.widget.ClearEditText;
import com.telvara.tatalib.widget.SideIndexListView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends TataActivity {
	
	@Bind(R.id.title_bar_back)
	View titleBarBack;	
	@Bind(R.id.et_search)
	ClearEditText etSearch;
	@Bind(R.id.side_index_list_view)
	SideIndexListView listView;
	
	private List<ChooseCityModel> cities;
	ChooseCityAdapter adapter;
	private Handler handler = new Handler();
	
	public static ChooseCityModel getCityFromIntent(Intent intent) {
		// Returns null for a null intent or a missing extra; the key must stay equal to the one in
		// putCityIntoIntent.
		return intent == null ? null : (ChooseCityModel)intent.getSerializableExtra("tata_mkey_city_name");
	}
	
	final void putCityIntoIntent(Intent intent, ChooseCityModel data) {
		intent.putExtra("tata_mkey_city_name", data);
	}
	
	private List<ChooseCityModel> parseCities(String json) {
		ChooseCityModel[] array = new Gson().fromJson(json, ChooseCityModel[].class);
		List<ChooseCityModel> result = new ArrayList<>();
		for (ChooseCityModel c : array) {
			// Copies each entry's province into its name, so the list and any caller of getName
			// see the province; array order is kept.
			c.setName(c.getProvince());
			result.add(c);
		}
		return result;
	}
	
	final void hideKeyboardAndFinish() {
		KeyboardUtil.hideKeyboard(activity);
		finish();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_choose_city);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
		// initViews passes this adapter to listView, so both must be set here first.
		cities = parseCities(ResourceUtil.readRawText(activity, "province"));
		adapter = new ChooseCityAdapter(activity, cities);
	}

	@Override
	protected void initViews() {
		listView.bind(adapter, true, etSearch);
		// Posts a ChooseCityDismissTask to this activity's handler to run 200 ms after the list is
		// bound.
		handler.postDelayed(new ChooseCityDismissTask(this), 200);
	}

	@Override
	protected void setListeners() {
		titleBarBack.setOnClickListener(new ChooseCityBackClickListener(this));
		listView.setOnItemClickListener(new ChooseCityItemClickListener(this));
	}

	@Override
	protected void initData() {
	}

}
