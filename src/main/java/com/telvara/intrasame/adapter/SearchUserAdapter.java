/*
 * Lists user search results whose SearchModel data is a UserInfo. Each row shows the user's avatar
 * loaded by URL through Universal Image Loader, the user's name, and a line that joins the grade
 * with a formatted distance. Rows reuse a Butter Knife–bound holder from the view tag, and the
 * divider is hidden under the last row.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvara.protocol.api.ApiModels.UserInfo;
import com.telvara.intrasame.R;
import com.telvara.intrasame.model.SearchModel;
import com.telvara.intrasame.util.ImageUtils;
import com.telvara.intrasame.widget.DateSpanFormatter;
import com.telvara.tatalib.PhotoResourceIds;
import com.telvara.tatalib.emoji.DistanceUtil;

import java.util.ArrayList;

public class SearchUserAdapter extends BaseAdapter {
  private Context context;
  private ArrayList<SearchModel> items;

  private ImageLoader imageLoader;
  /**
   * The small default photo is shown both while an avatar loads and when the load fails; images
   * are cached in memory and on disk and decoded as RGB_565.
   */
  private DisplayImageOptions displayOptions;

  public SearchUserAdapter(Context context, ArrayList<SearchModel> items) {
    this.context = context;
    this.items = items;

    imageLoader = ImageLoader.getInstance();
    displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showImageOnLoading(PhotoResourceIds.smallPhotoResId)
        .showImageOnFail(PhotoResourceIds.smallPhotoResId)
        .build();
  }

  /**
   * Builds the small-image URL from the avatar id with ImageUtils and starts the load into the
   * given view. Because of showImageOnLoading, the view shows the default photo at once, so a
   * recycled row does not keep the previous user's picture while the new one loads.
   */
  private void displayAvatar(String avatarId, ImageView imageView) {
    String imageUrl = ImageUtils.buildSmallUrlWithSuffix(avatarId);
    imageLoader.displayImage(imageUrl, imageView, displayOptions);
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

    // Every item's getData() must be a UserInfo, or this cast throws ClassCastException.
    UserInfo userInfo = (UserInfo) item.getData();

    displayAvatar(userInfo.avatar, holder.ivAvatar);
    holder.tvName.setText(userInfo.name);

    CharSequence desc;
    // The prefix is the grade followed by the literal text 级 · 距我.
    String originDesc = userInfo.grade + "级 · 距我";
    // formatDistance gets 3 as its second argument, and the "" + turns its result into a String
    // whatever type it returns.
    String distance = "" + DistanceUtil.formatDistance(userInfo.distance, 3);

    // The formatted distance is the middle part with the theme color, and km is the suffix.
    desc = DateSpanFormatter.concatWithColoredMiddle(originDesc, distance, "km",
        R.color.intrasame_theme_color);
    holder.tvDesc.setText(desc);

    // Only the last row hides its divider, and INVISIBLE keeps the row height unchanged.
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
