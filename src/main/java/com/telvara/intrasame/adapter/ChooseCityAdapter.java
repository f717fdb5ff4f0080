/*
 * Renders a city picker list on top of PinyinSectionAdapter, where each row shows the city name.
 * The superclass helpers decide, per position, whether the section header text and the divider
 * line appear.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.intrasame.model.ChooseCityModel;
import com.telvara.tatalib.adapter.PinyinSectionAdapter;

import java.util.List;

public class ChooseCityAdapter extends PinyinSectionAdapter {
	public ChooseCityAdapter(Context context, List<ChooseCityModel> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Items reach the superclass as ChooseCityModel through the constructor, and this cast
		// depends on that.
		ChooseCityModel item = (ChooseCityModel) getItem(position);
		ViewHolder holder;
		// A new row looks up its three views once and stores them in the tag; a reused row takes
		// them from the tag instead of searching again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_choose_city, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			holder.separatorView = convertView.findViewById(R.id.sep_line);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// Divider and header are set on every call, recycled rows included, because a reused view
		// still carries the state of the row it last showed.
		updateDivider(position, holder.separatorView);
		bindSectionHeader(holder.catalogView, position, item);
		holder.titleView.setText(item.getName());
		return convertView;
	}

	static final class ViewHolder {
		TextView titleView;
		TextView catalogView;
		View separatorView;
	}
}
