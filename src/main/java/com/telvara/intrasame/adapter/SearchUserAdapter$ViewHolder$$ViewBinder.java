/*
 * Butter Knife binder for SearchUserAdapter.ViewHolder. bind finds the four required search-row
 * views by id in source and casts the avatar and the two text fields to their declared types.
 * unbind clears all four references.
 */
package com.telvara.intrasame.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class SearchUserAdapter$ViewHolder$$ViewBinder<T extends SearchUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // sepLine is a plain View field, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.sep_line, "field 'sepLine'");
    target.sepLine = view;
  }

  /**
   * Nulling the fields lets the holder drop its row views after unbind.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDesc = null;
    target.sepLine = null;
  }
}
