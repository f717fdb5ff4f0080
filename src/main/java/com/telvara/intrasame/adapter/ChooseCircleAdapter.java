/*
 * Lists ChooseCircleModel entries by name in a BaseAdapter, inflating one row per circle with a
 * title and a separator line and recycling rows through a holder kept in the view tag. Item ids
 * are the positions, and the separator is hidden under the last row.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.intrasame.model.ChooseCircleModel;

import java.util.List;

public class ChooseCircleAdapter extends BaseAdapter {
  private Context context;
  private List<ChooseCircleModel> circles;

  public ChooseCircleAdapter(Context context, List<ChooseCircleModel> circles) {
    this.context = context;
    this.circles = circles;
  }

  @Override
  public int getCount() {
    return circles.size();
  }

  @Override
  public Object getItem(int position) {
    // Positions outside the list give null instead of throwing; for example, with 3 circles,
    // position 3 returns null. getView uses the result directly, so it expects only positions
    // below getCount().
    return (position >= 0 && position <= getCount() - 1) ? circles.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ChooseCircleModel circle = (ChooseCircleModel) getItem(position);

    ChooseCircleViewHolder holder = null;
    // A new row is inflated and tagged with its holder only when there is no view to recycle;
    // otherwise the tag supplies the cached views.
    if (convertView == null) {
      holder = new ChooseCircleViewHolder();

      convertView =
          LayoutInflater.from(context).inflate(R.layout.list_item_choose_circle, null);

      holder.titleView = (TextView) convertView.findViewById(R.id.title);
      holder.sepLine = convertView.findViewById(R.id.sep_line);

      convertView.setTag(holder);
    } else {
      holder = (ChooseCircleViewHolder) convertView.getTag();
    }

    holder.titleView.setText(circle.getName());
    // Only the last row hides its divider, so with 4 circles only position 3 gets INVISIBLE.
    // INVISIBLE keeps the row's height unchanged.
    holder.sepLine.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

    return convertView;
  }

  static final class ChooseCircleViewHolder {
    TextView titleView;
    View sepLine;
  }
}
