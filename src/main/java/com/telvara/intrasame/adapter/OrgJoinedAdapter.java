/*
 * Renders a row of joined-school cells capped at UploadConstants.columnCount. While fewer schools
 * than that are joined, an extra trailing "add" cell is shown. The caller owns the
 * selectedPositions list; its first entry marks the highlighted cell, so changing it and notifying
 * the adapter moves the highlight. Each getView inflates a new cell and toggles visibility between
 * the add icon and the school details.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telvara.protocol.api.ApiModels.OrgListResponse.OrgList.JoinedSchool;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.UploadConstants;
import com.telvara.tatalib.emoji.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OrgJoinedAdapter extends BaseAdapter {

	private Context context;
	private List<JoinedSchool> schools = new ArrayList<JoinedSchool>();

	/**
	 * Only index 0 is read, and getView requires the list to hold at least one entry.
	 */
	private List<Integer> selectedPositions = new ArrayList<Integer>();

	private boolean enabled = true;

	/**
	 * Pixel size of the horizontal item margin dimension, resolved once in the constructor.
	 */
	private int dividerMargin;
	
	public OrgJoinedAdapter(Context context, List<JoinedSchool> schools, List<Integer> selectedPositions) {
		this.context = context;
		this.schools = schools;
		this.selectedPositions = selectedPositions;
		
		dividerMargin = DensityUtil.getDimenPx(context, R.dimen.joined_school_item_margin_hor);
	}

	public static class JoinedSchoolViewHolder {
		@Bind(R.id.joined_school_item)
		LinearLayout linearLayout;

		@Bind(R.id.joined_school_item_school_name)
		TextView schoolName;

		@Bind(R.id.joined_school_item_schoolfellow)
		TextView schoolFellowNum;

		@Bind(R.id.joined_school_item_class)
		TextView schoolClassNum;

		@Bind(R.id.joined_school_item_selected_line)
		View selectedLine;
	}

	// One extra cell for the "add" item until the column limit is reached
	@Override
	public int getCount() {
		// With a columnCount of 3, two schools give 3 cells with the add cell last. Three or more
		// schools give exactly 3 cells with no add cell, and schools beyond the third are not
		// shown.
		if (schools.size() >= UploadConstants.columnCount)
			return UploadConstants.columnCount;
		else
			return schools.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		// A new cell is inflated on every call; convertView is never reused.
		view = LayoutInflater.from(context).inflate(R.layout.layout_joined_school_item, null);

		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.joined_school_item);
		View selectedLine = view.findViewById(R.id.joined_school_item_selected_line);
		ImageView addIcon = (ImageView) view.findViewById(R.id.joined_school_item_add);
		LinearLayout classMateLayout = (LinearLayout) view.findViewById(R.id.joined_school_item_class_mate_layout);
		TextView schoolName = (TextView) view.findViewById(R.id.joined_school_item_school_name);
		TextView schoolFellowNum = (TextView) view.findViewById(R.id.joined_school_item_schoolfellow);
		TextView schoolClassNum = (TextView) view.findViewById(R.id.joined_school_item_class);
		
		// The Integer is unboxed for the comparison. The selected cell gets a white background and
		// a visible line, and every other cell gets the deeper white with the line invisible but
		// still taking space.
		if (position == selectedPositions.get(0))
		{
			selectedLine.setVisibility(View.VISIBLE);
			linearLayout.setBackgroundResource(R.color.white);
		}
		else
		{
			selectedLine.setVisibility(View.INVISIBLE);
			linearLayout.setBackgroundResource(R.color.white_deep);
		}

		// The add cell exists only in this branch and always sits at index schools.size(), right
		// after the last school.
		if (schools.size() < UploadConstants.columnCount) {
			if (position == schools.size()) {
				addIcon.setVisibility(View.VISIBLE);
				schoolName.setVisibility(View.GONE);
				classMateLayout.setVisibility(View.GONE);
			}
			else {
				addIcon.setVisibility(View.GONE);
				schoolName.setVisibility(View.VISIBLE);
				classMateLayout.setVisibility(View.VISIBLE);
				schoolName.setText(schools.get(position).name);
				// Counts are turned into text by string concatenation.
				schoolFellowNum.setText(schools.get(position).schoolfellowCount+"");
				schoolClassNum.setText(schools.get(position).classCount+"");
			}
		} else {
			addIcon.setVisibility(View.GONE);
			schoolName.setVisibility(View.VISIBLE);
			classMateLayout.setVisibility(View.VISIBLE);
			schoolName.setText(schools.get(position).name);
			schoolFellowNum.setText(schools.get(position).schoolfellowCount+"");
			schoolClassNum.setText(schools.get(position).classCount+"");
		}

		return view;
	}

}
