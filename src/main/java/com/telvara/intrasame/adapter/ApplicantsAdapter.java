/*
 * Shows pending applicants in a RecyclerView. onCreateViewHolder inflates one row layout and lets
 * ButterKnife fill an ApplicantViewHolder. onBindViewHolder then fills that holder from the
 * UserInfo at the row's position. The accept and reject listeners receive this adapter and the
 * position.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvara.protocol.api.ApiModels.UserInfo;
import com.telvara.intrasame.R;
import com.telvara.intrasame.imageloader.ImageLoaderHelper;
import com.telvara.intrasame.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Recycler adapter for a list of applicants; every row gets the same layout and the accept/reject
 * buttons are wired to the row's position when it is bound.
 */
public class ApplicantsAdapter extends RecyclerView.Adapter {

	List<UserInfo> items;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	Context context;
	int groupId;
	Handler handler;

	public ApplicantsAdapter(Context context, int groupId,
			List<UserInfo> items,Handler handler) {
		this.context = context;
		this.groupId = groupId;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
		imageLoader = ImageLoader.getInstance();
	}
	/**
	 * The fields are package-private so that the ButterKnife binder in this package can assign
	 * them when the constructor calls ButterKnife.bind.
	 */
	static class ApplicantViewHolder extends
			RecyclerView.ViewHolder {
		@Bind(R.id.applicant_item_avatar)
		CircleImageView avatarImg;
		@Bind(R.id.applicant_item_name)
		TextView applicantName;
		@Bind(R.id.applicant_item_apply_reason)
		TextView applicationReason;
		@Bind(R.id.applicant_item_agree)
		Button agreenBtn;
		@Bind(R.id.applicant_item_refuse)
		Button refuseBtn;

		public ApplicantViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}

	public ApplicantViewHolder createApplicantViewHolder(ViewGroup parent,
			int viewType) {
		// The parent is passed only for layout parameters, with attachToRoot false, because
		// RecyclerView adds the row to the parent itself.
		View view = inflater.inflate(R.layout.layout_applicant_item,
				parent, false);
		return new ApplicantViewHolder(view);
	}

	public void bindViewHolder(ApplicantViewHolder holder,
			int position) {
		// Rows are only filled when the list is non-empty; getItemCount already reports zero rows
		// for a null list.
		if (items != null && items.size() > 0) {
			// The listeners keep the position from this bind, so after items are inserted or
			// removed the adapter must be notified to rebind, or a click maps to a shifted entry.
			holder.agreenBtn.setOnClickListener(new ApplicantsAcceptListener(this, position));
			holder.refuseBtn.setOnClickListener(new ApplicantsRejectListener(this, position));
			ImageLoaderHelper.getInstance(context).display(items.get(position).avatar, holder.avatarImg);
			holder.applicantName.setText(items.get(position).name);
			holder.applicationReason.setText(items.get(position).applyReason);
			imageLoader.displayImage(ImageUtils.buildSmallUrlWithSuffix(items.get(position).avatar), holder.avatarImg);
		}
	}
	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of throwing.
		return (items != null) ? items.size() : 0;
	}
	@Override
	public int getItemViewType(int position) {
		// Returns the default type, so all rows share one view type and onCreateViewHolder ignores
		// viewType.
		return super.getItemViewType(position);
		
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cast holds because onCreateViewHolder only ever returns an ApplicantViewHolder.
		ApplicantViewHolder holder = (ApplicantViewHolder) viewHolder;
		bindViewHolder(holder, position);
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createApplicantViewHolder(parent, viewType);
	}
	
}
