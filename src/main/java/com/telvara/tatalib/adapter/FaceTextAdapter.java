/*
 * Fills cells for a list of AnimEmojiInfo, where each cell holds a text view and a delete image
 * inside a layout. getView reuses the TextHolder from a recycled view's tag, or inflates and fills
 * a new one. It then sets background and visibility for three cases: the delete entry shows only
 * its image, an item with empty text shows an empty text view without background, and any other
 * item shows its text on the rectangle background.
 */
package com.telvara.tatalib.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvara.tatalib.AppResourceIds;
import com.telvara.tatalib.drawable.AnimEmojiInfo;

import java.util.List;

public class FaceTextAdapter extends BaseAdapter {

    private List<AnimEmojiInfo> items;
    /**
     * Taken from the list size once in the constructor and returned unchanged by getCount.
     */
    private int count = 0;
    private LayoutInflater inflater;

    public FaceTextAdapter(Context context, List<AnimEmojiInfo> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        count = items.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        AnimEmojiInfo item = items.get(position);
        if (convertView == null) {
            holder = new TextHolder();
            convertView = inflater.inflate(AppResourceIds.LayoutIds.item_yan_face, null);
            holder.layout = convertView.findViewById(AppResourceIds.ViewIds.yan_text_layout);
            holder.text = (TextView) convertView.findViewById(AppResourceIds.ViewIds.item_yan_face);
            holder.icon = (ImageView) convertView.findViewById(AppResourceIds.ViewIds.item_iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }

        // Every branch sets the visibility of both the text and the image, because a recycled cell
        // may still carry the other case's state.
        if (item.getIconRes() == AppResourceIds.DrawableIds.del) {
            holder.layout.setBackgroundResource(AppResourceIds.DrawableIds.iv_face_rect);
            holder.text.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(item.getIconRes());
        } else {
            if (TextUtils.isEmpty(item.getText())) {
                // Passing resource id 0 removes the background.
                holder.layout.setBackgroundResource(0);
                holder.text.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                // Only filler cells store the item as the text view's tag.
                holder.text.setTag(item);
                holder.text.setText("");
            } else {
                holder.layout.setBackgroundResource(AppResourceIds.DrawableIds.iv_face_rect);
                holder.text.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                holder.text.setText(item.getText());
            }
        }
        return convertView;
    }

    /**
     * Kept as the row's tag so the three child views are looked up only once for each inflated
     * row.
     */
    class TextHolder {
        public View layout;
        public ImageView icon;
        public TextView text;
    }
}
