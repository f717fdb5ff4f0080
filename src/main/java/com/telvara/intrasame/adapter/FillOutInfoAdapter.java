/*
 * Lists the schools a user has joined, one row per FillOutInfoModel, and reuses row views through
 * a view holder. Only the first row shows the label with the total count. Only the last row hides
 * its separator, so the rows read as one titled block.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.intrasame.model.FillOutInfoModel;

import java.util.ArrayList;

public class FillOutInfoAdapter extends BaseAdapter {
	private Context context;
    private ArrayList<FillOutInfoModel> items;
    /**
     * The label prefix is read once from resources; getView appends the item count, so three items
     * give the prefix followed by "(3)".
     */
    private String joinedCirclesText;

    public FillOutInfoAdapter(Context context, ArrayList<FillOutInfoModel> items) {
    	this.context = context;
        this.items = items;
        joinedCirclesText = context.getString(R.string.joined_circles);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	FillOutInfoModel item = items.get(position);
    	ViewHolder holder;
    	if (convertView == null) {
    		holder = new ViewHolder();
    		convertView = LayoutInflater.from(context).inflate(R.layout.content_fill_out_info_part_display_template, null);
    		holder.labelView = (TextView) convertView.findViewById(R.id.display_label);
    		holder.schoolNameView = (TextView) convertView.findViewById(R.id.tv_school_name);
    		holder.durationView = (TextView) convertView.findViewById(R.id.tv_duration);
    		holder.companionView = (TextView) convertView.findViewById(R.id.tv_companion_num);
    		holder.separatorView = convertView.findViewById(R.id.sep_line);
    		convertView.setTag(holder);
    	} else
    		holder = (ViewHolder) convertView.getTag();
    	// 设置item中的各个view的值
    	holder.labelView.setText(joinedCirclesText + "(" + getCount() + ")");
    	// INVISIBLE rather than GONE keeps the label's space reserved in every row, not just the
    	// first.
    	if (position == 0)
    		holder.labelView.setVisibility(View.VISIBLE);
    	else
    		holder.labelView.setVisibility(View.INVISIBLE);
    	// With a single item, position 0 is both first and last, so it shows the label and also
    	// hides the separator.
    	if (position == getCount() - 1)
    		holder.separatorView.setVisibility(View.INVISIBLE);
    	else
    		holder.separatorView.setVisibility(View.VISIBLE);
    	holder.schoolNameView.setText(item.getSchoolName());
    	// An end year of 0 leaves the range open: begin 2010 with end 2014 shows "2010-2014",
    	// while begin 2010 with end 0 shows "2010-".
    	if (item.getEndYear() != 0)
    		holder.durationView.setText(item.getBeginYear() + "-" + item.getEndYear());
    	else
    		holder.durationView.setText(item.getBeginYear() + "-");
    	// A count of zero or less clears the text, so a recycled row never keeps the previous
    	// row's companion number.
    	if (item.getCompanionCnt() > 0)
    		holder.companionView.setText(item.getCompanionCnt() + "人同行");
    	else
    		holder.companionView.setText("");
    	return convertView;
    }

    static final class ViewHolder {
    	TextView labelView;
		TextView schoolNameView;
		TextView durationView;
		TextView companionView;
		View separatorView;
    }
}
