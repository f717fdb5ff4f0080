/*
 * Lists an organisation's groups in a list view, with a "create group chat" cell fixed at position
 * 0. Each group row shows the group name and its member count with a coloured number. getView
 * builds a fresh view per call and looks up its children by id.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.telvara.protocol.api.ApiModels.GroupInfo;
import com.telvara.intrasame.R;
import com.telvara.intrasame.widget.DateSpanFormatter;

import java.util.List;

public class OrgGroupAdapter extends BaseAdapter {
	Context context;
	List<GroupInfo> groups;

	public OrgGroupAdapter(Context context, List<GroupInfo> groups) {
		this.context = context;
		this.groups = groups;
	}
	static class ViewHolder{
		@Bind(R.id.org_group_name)
		TextView groupName;
		@Bind(R.id.org_group_memberNum)
		TextView memberNum;
	}
	@Override
	public int getCount() {
		// Counts the leading create cell, so two groups give 3 cells and a null list still gives
		// 1.
		return (groups != null) ? (groups.size() + 1) : 1;
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are exposed; callers map positions to groups themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Position 0 always shows the create cell, so group indexes are shifted by one.
		if (position == 0) {
			view = LayoutInflater.from(context).inflate(
					R.layout.layout_add_item, null);
			
			ImageView img = (ImageView) view.findViewById(R.id.add_img);
			TextView text = (TextView) view.findViewById(R.id.add_text);
			text.setText(R.string.create_group_chatting);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.layout_org_group_item, null);
			TextView groupName = (TextView) view.findViewById(R.id.org_group_name);
			TextView memberNum = (TextView) view.findViewById(R.id.org_group_memberNum);
			// Position 3, for example, shows groups.get(2).
			GroupInfo group = groups.get(position - 1);
			groupName.setText(group.name);
			// The count is passed as the middle part, coloured with the theme colour and followed
			// by the "人" suffix.
			memberNum.setText(DateSpanFormatter.concatWithColoredMiddle(null, "" + group.memberCount,"人", R.color.intrasame_theme_color));
		}
		return view;
	}
}
