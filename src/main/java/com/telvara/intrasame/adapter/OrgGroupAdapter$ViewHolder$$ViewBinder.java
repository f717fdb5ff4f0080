/*
 * Binds the group name and member count views of a group row into an OrgGroupAdapter.ViewHolder
 * through ButterKnife, and unbind clears both.
 */
package com.telvara.intrasame.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class OrgGroupAdapter$ViewHolder$$ViewBinder<T extends OrgGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required and cast to the field types, failing with the quoted label otherwise.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.org_group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.org_group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.org_group_memberNum, "field 'memberNum'");
    target.memberNum = finder.castView(view, R.id.org_group_memberNum, "field 'memberNum'");
  }

  @Override public void unbind(T target) {
    target.groupName = null;
    target.memberNum = null;
  }
}
