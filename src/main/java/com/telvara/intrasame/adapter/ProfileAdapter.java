/*
 * Shows a profile list of organization rows, group rows and an add-organization row. getView
 * inflates a separate add layout for TYPE_ADD_ORGANIZATION items and otherwise reuses a Butter
 * Knife–bound ViewHolder kept in the view tag. The isCircle flag picks the section labels and
 * whether organization rows show an edit icon, and each model's isFirst and isLast flags control
 * the section label and the separators.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telvara.protocol.api.ApiModels.CreateGroupRequest;
import com.telvara.protocol.api.ApiModels.Organization;
import com.telvara.intrasame.R;
import com.telvara.intrasame.model.ProfileModel;

import java.util.ArrayList;

public class ProfileAdapter extends BaseAdapter {
  private Context context;
  private ArrayList<ProfileModel> profiles;
  /**
   * When true, rows use the 圈子 and 群聊 labels and organization rows show the edit icon; when false,
   * rows use 学校 and 班级 and that icon is hidden.
   */
  private boolean isCircle;

  public ProfileAdapter(Context context, ArrayList<ProfileModel> profiles, boolean isCircle) {
    this.context = context;
    this.profiles = profiles;
    this.isCircle = isCircle;
  }

  @Override
  public int getCount() {
    return profiles.size();
  }

  @Override
  public Object getItem(int position) {
    // Positions outside the list give null. getView calls getType() on the result, so it expects
    // only positions below getCount().
    return (position >= 0 && position <= getCount() - 1) ? profiles.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ProfileModel profile = (ProfileModel) getItem(position);

    if (profile.getType() == ProfileModel.ProfileModelTypes.TYPE_ADD_ORGANIZATION) {
      // The add row is inflated fresh on every call and gets no tag. If it is later recycled into
      // a normal row, the getTag() == null check below treats it as a new view and replaces it.
      convertView = LayoutInflater.from(context).inflate(R.layout.list_item_profile_add, null);
    } else {

      // A holder is reused only when the recycled view carries a tag. A null view or an untagged
      // one, such as an add row, gets a new holder and a fresh list_item_profile inflation.
      ViewHolder holder =
          (convertView == null || convertView.getTag() == null)
              ? new ViewHolder()
              : (ViewHolder) convertView.getTag();

      if (convertView == null || convertView.getTag() == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.list_item_profile, null);
        // Binding fills every @Bind field of the new holder from the inflated row, and the switch
        // below depends on those fields.
        ButterKnife.bind(holder, convertView);
        convertView.setTag(holder);
      }

      boolean isFirst = profile.isFirst();
      boolean isLast = profile.isLast();

      switch (profile.getType()) {

        // Organization rows never show the group separator. Only the row flagged first shows the
        // section label; the other rows keep the label's space with INVISIBLE.
        case TYPE_ORGANIZATION:
          holder.orgGroupSep.setVisibility(View.GONE);

          // For this type, getData() must hold an Organization, or the cast throws
          // ClassCastException.
          Organization org = ((Organization) profile.getData());

          if (isFirst) {
            holder.tvLabel.setText(isCircle ? "圈子" : "学校");
            holder.tvLabel.setVisibility(View.VISIBLE);
          } else {
            holder.tvLabel.setVisibility(View.INVISIBLE);
          }

          holder.tvItemName.setText(org.name);
          // The subtitle is built by passing beginYear and endYear to the year_duration_display
          // string resource.
          holder.tvSubitemName.setText(
              context.getString(R.string.year_duration_display, org.beginYear, org.endYear));

          if(isCircle){
            holder.ivAction.setImageResource(R.drawable.edit);
            holder.ivAction.setVisibility(View.VISIBLE);
          } else {
            holder.ivAction.setVisibility(View.INVISIBLE);
          }

          // Every row except the one flagged last shows a separator, so the final row of each
          // section has none.
          holder.sepLine.setVisibility(!isLast ? View.VISIBLE : View.INVISIBLE);

          break;

        case TYPE_GROUP:
          CreateGroupRequest grp = ((CreateGroupRequest) profile.getData());

          // Only the first group row shows the group separator and the label, which marks where
          // the group section starts.
          if (isFirst) {
            holder.orgGroupSep.setVisibility(View.VISIBLE);
            holder.tvLabel.setText(isCircle ? "群聊" : "班级");
            holder.tvLabel.setVisibility(View.VISIBLE);
          } else {
            holder.orgGroupSep.setVisibility(View.GONE);
            holder.tvLabel.setVisibility(View.INVISIBLE);
          }

          holder.tvItemName.setText(grp.name);
          holder.tvSubitemName.setText(grp.description);

          // Group rows show the go icon whatever the value of isCircle.
          holder.ivAction.setImageResource(R.drawable.go);
          holder.ivAction.setVisibility(View.VISIBLE);

          holder.sepLine.setVisibility(!isLast ? View.VISIBLE : View.INVISIBLE);

          break;
      }
    }

    return convertView;
  }

  static final class ViewHolder {
    @Bind(R.id.org_group_sep) View orgGroupSep;
    @Bind(R.id.tv_label) TextView tvLabel;
    @Bind(R.id.tv_item_name) TextView tvItemName;
    @Bind(R.id.tv_subitem_name) TextView tvSubitemName;
    @Bind(R.id.iv_action) ImageView ivAction;
    @Bind(R.id.sep_line) View sepLine;
    @Bind(R.id.layout_goto_next) LinearLayout layoutGotoNext;
  }
}
