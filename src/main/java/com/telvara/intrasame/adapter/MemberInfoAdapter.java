/*
 * Lists group members in a RecyclerView. onCreateViewHolder inflates a row and binds its views
 * with ButterKnife. onBindViewHolder fills the avatar, name and whole-number distance, then
 * attaches a MemberInfoClickListener that receives this adapter and the row position.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvara.protocol.api.ApiModels.UserInfo;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MemberInfoAdapter extends RecyclerView.Adapter {

	List<UserInfo> members;
	Context context;
	private int groupId;
	/**
	 * Overwritten on each onCreateViewHolder call, so it holds only the layout of the most
	 * recently created row.
	 */
	private LinearLayout itemLayout;
	private ImageLoader imageLoader;

	public MemberInfoAdapter(Context context, int groupId,
			List<UserInfo> members) {
		this.context = context;
		this.members = members;
		this.groupId = groupId;
		imageLoader = ImageLoader.getInstance();
	}
	static class MemberInfoViewHolder extends
			RecyclerView.ViewHolder {
		@Bind(R.id.member_info_avatar)
		CircleImageView avatarImg;
		@Bind(R.id.member_info_name)
		TextView name;
		@Bind(R.id.member_info_distance)
		TextView distance;

		public MemberInfoViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public MemberInfoViewHolder createMemberInfoViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_member_info_item, parent, false);
		itemLayout = (LinearLayout) view
				.findViewById(R.id.layout_member_info_item);
		return new MemberInfoViewHolder(view);
	}

	public void bindViewHolder(MemberInfoViewHolder holder,
			int position) {
		// Only a null list is guarded; an empty list never reaches here because getItemCount
		// returns its size.
		if (members != null) {
			// A new listener is set on every bind, so a recycled row always carries the position
			// it currently shows.
			holder.itemView.findViewById(R.id.layout_member_info_item).setOnClickListener(new MemberInfoClickListener(
					this, position));
			imageLoader.displayImage(ImageUtils.buildSmallUrlWithSuffix(members.get(position).avatar), holder.avatarImg);
			holder.name.setText(members.get(position).name);
			// The cast truncates rather than rounds, so a distance of 12.9 is shown as "12".
			holder.distance.setText("" + (int) members.get(position).distance);
		}
	}
	@Override
	public int getItemCount() {
		return members != null ? members.size() : 0;
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Holds because onCreateViewHolder only creates MemberInfoViewHolder instances.
		MemberInfoViewHolder holder = (MemberInfoViewHolder) viewHolder;
		bindViewHolder(holder, position);
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createMemberInfoViewHolder(parent, viewType);
	}

}
