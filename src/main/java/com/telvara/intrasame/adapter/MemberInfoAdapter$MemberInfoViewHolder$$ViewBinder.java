/*
 * Binds the avatar, name and distance views of a member row into a
 * MemberInfoAdapter.MemberInfoViewHolder through ButterKnife, and unbind clears them.
 */
package com.telvara.intrasame.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberInfoAdapter$MemberInfoViewHolder$$ViewBinder<T extends MemberInfoAdapter.MemberInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required; a missing id or wrong view type fails with the quoted field label.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_info_avatar, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.member_info_avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.member_info_name, "field 'name'");
    target.name = finder.castView(view, R.id.member_info_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.member_info_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.member_info_distance, "field 'distance'");
  }

  /**
   * Clears the three references set by bind.
   */
  @Override public void unbind(T target) {
    target.avatarImg = null;
    target.name = null;
    target.distance = null;
  }
}
