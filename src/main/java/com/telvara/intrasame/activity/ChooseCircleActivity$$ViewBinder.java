/*
 * Binds ChooseCircleActivity's back button, search box, search button, result list and status text
 * to its fields, with every lookup required. unbind clears the same five fields. It sets no
 * listeners; the activity attaches them itself in setListeners.
 */
package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;
import com.telvara.tatalib.widget.ClearEditText;

public class ChooseCircleActivity$$ViewBinder<T extends com.telvara.intrasame.activity.ChooseCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // listView and tvSearchStatus are bound separately because the activity uses the status text
    // as the list's empty view.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_search_status, "field 'tvSearchStatus'");
    target.tvSearchStatus = finder.castView(view, R.id.tv_search_status, "field 'tvSearchStatus'");
  }

  @Override public void unbind(T target) {
    target.titleBarBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.listView = null;
    target.tvSearchStatus = null;
  }
}
