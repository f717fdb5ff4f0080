/*
 * Fills cells with a thumbnail image and a caption for each AnimEmojiInfo. The image is found at
 * display time by resource name: the item name plus "_thumb", looked up among the drawables of the
 * app's package. The caption is the item's text with its first and last characters removed. Items
 * with empty text give a cell with a cleared image and caption, and the item is stored as the
 * caption's tag.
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

@SuppressLint("InflateParams")
public class FaceThumbAdapter extends BaseAdapter {

    private List<AnimEmojiInfo> items;
    /**
     * The context is kept because getView resolves thumbnails by name, which needs the resources
     * and the package name.
     */
    private Context context;
    private int count = 0;
    private LayoutInflater inflater;

    public FaceThumbAdapter(Context context, List<AnimEmojiInfo> items) {
        this.context = context;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbHolder holder;
        AnimEmojiInfo item = items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(AppResourceIds.LayoutIds.item_anim_face, null);
            holder = new ThumbHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThumbHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(item.getText())) {
            convertView.setBackgroundDrawable(null);
            // getIdentifier returns 0 when no drawable has that name.
            int resId = context.getResources().getIdentifier(item.getName()+"_thumb", "drawable", context.getPackageName());
            holder.image.setImageResource(resId);
            holder.image.setVisibility(View.VISIBLE);
            // The text must have at least two characters; for example "(abc)" has length 5 and
            // becomes substring(1, 4), which is "abc".
            String text = item.getText().substring(1, item.getText().length()-1);
            holder.text.setText(text);
            holder.text.setVisibility(View.VISIBLE);
        } else {
            // In the filler case both views stay visible and only their content is cleared.
            holder.image.setImageBitmap(null);
            holder.image.setVisibility(View.VISIBLE);
            holder.text.setText("");
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setTag(item);
        }
        return convertView;
    }

    /**
     * Looks up both child views once, in the constructor, when a row is inflated.
     */
    class ThumbHolder {
        public ImageView image;
        public TextView text;
        public ThumbHolder(View parent) {
            image = (ImageView) parent.findViewById(AppResourceIds.ViewIds.item_anim_face_img);
            text = (TextView) parent.findViewById(AppResourceIds.ViewIds.item_anim_face_txt);
        }
    }
}
