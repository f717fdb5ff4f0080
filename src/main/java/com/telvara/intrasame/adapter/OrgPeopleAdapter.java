/*
 * Lists an organisation's people in a list view, with an "invite friends" cell at position 0 and
 * people shifted one down. Person rows are recycled through a ViewHolder stored as the view's tag.
 * The avatar view's own tag remembers which avatar it shows, so unchanged avatars are not
 * reloaded. Avatars load through the shared ImageLoader with one set of display options built in
 * the constructor.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvara.protocol.api.ApiModels.UserInfo;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.ImageUtils;
import com.telvara.tatalib.PhotoResourceIds;
import com.telvara.tatalib.emoji.DistanceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrgPeopleAdapter extends BaseAdapter {

	private Context context;
	private List<UserInfo> people;
	private ImageLoaderConfiguration config;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	
	private boolean enabled = true;

	public OrgPeopleAdapter(Context context, List<UserInfo> people) {
		this.context = context;
		this.people = people;
		config = ImageLoaderConfiguration.createDefault(context);
		imageLoader = ImageLoader.getInstance();
		// One placeholder covers empty URIs, loading and failure. Resetting before loading clears
		// a recycled view's old image. RGB_565 halves memory per pixel compared with ARGB_8888, at
		// the cost of transparency.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(PhotoResourceIds.fangPhotoResId)
		.showImageOnLoading(PhotoResourceIds.fangPhotoResId)
		.showImageOnFail(PhotoResourceIds.fangPhotoResId)
		.resetViewBeforeLoading(true).cacheInMemory(true)
		.imageScaleType(ImageScaleType.NONE).cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	static class ViewHolder {
		@Bind(R.id.org_people_avatar)
		CircleImageView avatarImg;
		@Bind(R.id.org_people_name)
		TextView name;
		@Bind(R.id.org_people_start_time)
		TextView startTime;
		@Bind(R.id.org_people_distance)
		TextView distance;
		
		/**
		 * ButterKnife fills the fields from the row view immediately, so the holder is ready once
		 * constructed.
		 */
		public ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}

	@Override
	public int getCount() {
		// Counts the invite cell, so a null list still yields one cell.
		return (people != null) ? (people.size() + 1) : 1;
	}

	// Position 0 is the "invite friends" cell, people start at 1
	@Override
	public Object getItem(int position) {
		// For two people the count is 3, so positions 1 and 2 return people 0 and 1, while 0, -1
		// and 3 return null.
		if (position < 0 || position > getCount() - 1 || position == 0)
			return null;
		return people.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The invite cell is inflated fresh and never tagged, so if it comes back as convertView
		// for a person row, the null-tag check below makes that row inflate a new view.
		if (position == 0) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_add_item, null);
			TextView text = (TextView) convertView.findViewById(R.id.add_text);
			text.setText(R.string.invite_friends);
		} else {
			ViewHolder holder = null;
			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout_org_people_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			UserInfo user = people.get(position - 1);
			// Only reload the avatar when the view shows a different one
			if (holder.avatarImg.getTag() == null
					|| !holder.avatarImg.getTag().equals(user.avatar)) {
				// The tag stores the raw avatar value, not the built small-size URL, so the
				// comparison matches what is assigned here.
				imageLoader.displayImage(ImageUtils.buildSmallUrlWithSuffix(user
						.avatar), holder.avatarImg, displayOptions);
				holder.avatarImg.setTag(user.avatar);
			}
			holder.name.setText(user.name);
			holder.startTime.setText(user.startTime + "");
			holder.distance.setText(DistanceUtil.formatDistance(user.distance,3));
		}
		return convertView;
	}
	
}
