/*
 * Renders CallOldMateModel rows in a PinyinSectionAdapter list: each row gets a section header,
 * the model's name, a check image and a divider, and inflated rows are reused through a view
 * holder kept in the view's tag.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.intrasame.model.CallOldMateModel;
import com.telvara.tatalib.adapter.PinyinSectionAdapter;

import java.util.List;

public class CallOldMateAdapter extends PinyinSectionAdapter {

  public CallOldMateAdapter(Context context, List<CallOldMateModel> items) {
    super(context, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CallOldMateModel mate = (CallOldMateModel) getItem(position);

    CallOldMateViewHolder holder = null;
    // A null convertView gets a freshly inflated row and a new holder stored as its tag; a
    // recycled view is expected to carry a CallOldMateViewHolder tag.
    if (convertView == null) {
      holder = new CallOldMateViewHolder();

      convertView =
          LayoutInflater.from(context).inflate(R.layout.list_item_call_old_mate, null);

      holder.titleView = (TextView) convertView.findViewById(R.id.title);
      holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
      holder.sepLine = convertView.findViewById(R.id.sep_line);

      holder.checkBox = (ImageView) convertView.findViewById(R.id.iv_checkbox);

      convertView.setTag(holder);
    } else {
      holder = (CallOldMateViewHolder) convertView.getTag();
    }

    // Divider and section header are set by helpers inherited from PinyinSectionAdapter, which
    // receive the position and, for the header, the item.
    updateDivider(position, holder.sepLine);

    bindSectionHeader(holder.catalogView, position, mate);
    holder.titleView.setText(mate.getName());

    // Selection is shown through the image view's selected state, set on every bind so a recycled
    // row drops the state of the row it showed before.
    holder.checkBox.setSelected(mate.isSelected());

    return convertView;
  }

  static final class CallOldMateViewHolder {
    TextView catalogView;
    TextView titleView;
    View sepLine;
    ImageView checkBox;
  }
}
