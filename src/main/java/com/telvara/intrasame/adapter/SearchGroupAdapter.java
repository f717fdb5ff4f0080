/*
 * Lists group search results whose SearchModel data is a GroupInfo. Each row shows the fixed group
 * icon, the group name and a member-count line, with a divider under every row but the last. Rows
 * are recycled through a Butter Knife–bound holder kept in the view tag.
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
import butterknife.ButterKnife;

import com.telvara.protocol.api.ApiModels.GroupInfo;
import com.telvara.intrasame.R;
import com.telvara.intrasame.model.SearchModel;
import com.telvara.intrasame.widget.DateSpanFormatter;

import java.util.ArrayList;

public class SearchGroupAdapter extends BaseAdapter {
  private Context context;
  private ArrayList<SearchModel> items;

  public SearchGroupAdapter(Context context, ArrayList<SearchModel> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    // Positions outside the list give null. getView calls getData() on the result, so it expects
    // only positions below getCount().
    return (position >= 0 && position <= getCount() - 1) ? items.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SearchModel item = (SearchModel) getItem(position);

    ViewHolder holder;
    // A recycled view without a tag is handled like a missing one and replaced by a freshly
    // inflated list_item_search row.
    if (convertView == null || convertView.getTag() == null) {
      holder = new ViewHolder();

      convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search, null);
      ButterKnife.bind(holder, convertView);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // Every item's getData() must be a GroupInfo, or this cast throws ClassCastException.
    GroupInfo groupInfo = (GroupInfo) item.getData();

    // Every group row shows the same fixed icon; no image is loaded.
    holder.ivAvatar.setImageResource(R.drawable.group_recent_icon);
    holder.tvName.setText(groupInfo.name);

    // There is no prefix: the member count, turned into a String, is the middle part with the
    // theme color, and 人 is the suffix.
    CharSequence desc = DateSpanFormatter.concatWithColoredMiddle(null, groupInfo.memberCount + "", "人",
        R.color.intrasame_theme_color);
    holder.tvDesc.setText(desc);

    // Only the last row hides its divider, so with 5 results only position 4 gets INVISIBLE, which
    // keeps the row height unchanged.
    holder.sepLine.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

    return convertView;
  }

  static final class ViewHolder {
    @Bind(R.id.iv_avatar) ImageView ivAvatar;
    @Bind(R.id.tv_name) TextView tvName;
    @Bind(R.id.tv_desc) TextView tvDesc;
    @Bind(R.id.sep_line) View sepLine;
  }
}
