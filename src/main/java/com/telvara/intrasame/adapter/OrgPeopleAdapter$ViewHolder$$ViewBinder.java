/*
 * Binds the avatar, name, start time and distance views of a person row into an
 * OrgPeopleAdapter.ViewHolder through ButterKnife, and unbind clears all four.
 */
package com.telvara.intrasame.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrgPeopleAdapter$ViewHolder$$ViewBinder<T extends OrgPeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and cast to the field's type; a missing or mistyped view fails with
   * the quoted label.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.org_people_avatar, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.org_people_avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.org_people_name, "field 'name'");
    target.name = finder.castView(view, R.id.org_people_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.org_people_start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.org_people_start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.org_people_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.org_people_distance, "field 'distance'");
  }

  /**
   * Clears the four references set in bind.
   */
  @Override public void unbind(T target) {
    target.avatarImg = null;
    target.name = null;
    target.startTime = null;
    target.distance = null;
  }
}
