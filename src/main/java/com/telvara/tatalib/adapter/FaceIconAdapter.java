/*
 * Fills grid cells that each show one icon for an AnimEmojiInfo from a list fixed at construction.
 * getView inflates a cell layout only when no recycled view is given, and keeps the cell's
 * ImageView in an IconHolder stored as the view's tag. It then picks one of three looks: the
 * delete entry, a blank filler cell when the item has no text, or the item's icon with the item
 * attached as the image's tag.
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

import com.telvara.tatalib.AppResourceIds;
import com.telvara.tatalib.drawable.AnimEmojiInfo;

import java.util.List;

public class FaceIconAdapter extends BaseAdapter {

    private List<AnimEmojiInfo> items;
    /**
     * The list size is read once in the constructor, and getCount reports this stored value rather
     * than the list's current length.
     */
    private int count = 0;
    private LayoutInflater inflater;

    public FaceIconAdapter(Context context, List<AnimEmojiInfo> items) {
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
        IconHolder holder;
        AnimEmojiInfo item = items.get(position);
        if (convertView == null) {
            holder = new IconHolder();
            convertView = inflater.inflate(AppResourceIds.LayoutIds.item_face, null);
            holder.icon = (ImageView) convertView.findViewById(AppResourceIds.ViewIds.item_iv_face);
            convertView.setTag(holder);
        } else {
            holder = (IconHolder) convertView.getTag();
        }

        // The delete entry is recognised by its icon resource id alone, whatever its text, and is
        // drawn with no background.
        if (item.getIconRes() == AppResourceIds.DrawableIds.del) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageResource(item.getIconRes());
        } else {

            // Empty or null text marks a filler cell, so both background and image are cleared and
            // a recycled view keeps nothing from its earlier item.
            if (TextUtils.isEmpty(item.getText())) {
                convertView.setBackgroundDrawable(null);
                holder.icon.setImageDrawable(null);
            } else {
                holder.icon.setTag(item);
                holder.icon.setImageResource(item.getIconRes());
            }
        }
        return convertView;
    }

    /**
     * Caches the looked-up ImageView on the row so findViewById runs only when a row is first
     * inflated.
     */
    class IconHolder {
        public ImageView icon;
    }
}
