/*
 * Butter Knife binder for ProfileAdapter.ViewHolder. bind looks up each of the seven required row
 * views by id in source and stores it in the holder, casting where the field type is narrower than
 * View. unbind nulls the same seven fields.
 */
package com.telvara.intrasame.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class ProfileAdapter$ViewHolder$$ViewBinder<T extends ProfileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source. The quoted text names the holder
    // field in Butter Knife's error message.
    view = finder.findRequiredView(source, R.id.org_group_sep, "field 'orgGroupSep'");
    // orgGroupSep and sepLine are plain View fields, so the found view is stored without a cast.
    target.orgGroupSep = view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    // castView converts the found view to the field's declared type, here a TextView, and reports
    // the same field text if the type does not match.
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tv_subitem_name, "field 'tvSubitemName'");
    target.tvSubitemName = finder.castView(view, R.id.tv_subitem_name, "field 'tvSubitemName'");
    view = finder.findRequiredView(source, R.id.iv_action, "field 'ivAction'");
    target.ivAction = finder.castView(view, R.id.iv_action, "field 'ivAction'");
    view = finder.findRequiredView(source, R.id.sep_line, "field 'sepLine'");
    target.sepLine = view;
    view = finder.findRequiredView(source, R.id.layout_goto_next, "field 'layoutGotoNext'");
    target.layoutGotoNext = finder.castView(view, R.id.layout_goto_next, "field 'layoutGotoNext'");
  }

  /**
   * unbind drops every view reference the holder took in bind, so the holder no longer points at
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.orgGroupSep = null;
    target.tvLabel = null;
    target.tvItemName = null;
    target.tvSubitemName = null;
    target.ivAction = null;
    target.sepLine = null;
    target.layoutGotoNext = null;
  }
}
