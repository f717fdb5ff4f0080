/*
 * Binds the sixteen views a SearchActivity uses, each looked up by id. Fields declared as plain
 * View take the found view as is, while the edit, text and list fields are first cast with
 * castView. No click handlers are attached here; the activity sets its own listeners in a later
 * step. unbind clears the same sixteen fields.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telvara.intrasame.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  /**
   * SearchActivity reaches this through ButterKnife.bind in bindViews, which its base class runs
   * right after initLayout has set the content view. Every id below must therefore be in
   * activity_search, or findRequiredView throws.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    // rootView, the tab containers, the indicators, the headers and the empty views are declared
    // as View, so they need no cast.
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    // castView turns the view into the declared field type. The description string only feeds the
    // error text when the view is missing or has the wrong type.
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.layout_search_result, "field 'layoutSearchResult'");
    target.layoutSearchResult = view;
    view = finder.findRequiredView(source, R.id.list_view_user, "field 'listViewUser'");
    target.listViewUser = finder.castView(view, R.id.list_view_user, "field 'listViewUser'");
    view = finder.findRequiredView(source, R.id.list_view_group, "field 'listViewGroup'");
    target.listViewGroup = finder.castView(view, R.id.list_view_group, "field 'listViewGroup'");
    view = finder.findRequiredView(source, R.id.tv_search_user_count, "field 'tvSearchUserCount'");
    target.tvSearchUserCount = finder.castView(view, R.id.tv_search_user_count, "field 'tvSearchUserCount'");
    view = finder.findRequiredView(source, R.id.tv_search_group_count, "field 'tvSearchGroupCount'");
    target.tvSearchGroupCount = finder.castView(view, R.id.tv_search_group_count, "field 'tvSearchGroupCount'");
    view = finder.findRequiredView(source, R.id.layout_search_by_user, "field 'layoutSearchByUser'");
    target.layoutSearchByUser = view;
    view = finder.findRequiredView(source, R.id.layout_search_by_group, "field 'layoutSearchByGroup'");
    target.layoutSearchByGroup = view;
    view = finder.findRequiredView(source, R.id.indicator_search_by_user, "field 'indicatorSearchByUser'");
    target.indicatorSearchByUser = view;
    view = finder.findRequiredView(source, R.id.indicator_search_by_group, "field 'indicatorSearchByGroup'");
    target.indicatorSearchByGroup = view;
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = view;
    view = finder.findRequiredView(source, R.id.layout_search_header_view, "field 'layoutSearchHeaderView'");
    target.layoutSearchHeaderView = view;
    view = finder.findRequiredView(source, R.id.layout_empty_view_for_user, "field 'emptyViewForUser'");
    target.emptyViewForUser = view;
    view = finder.findRequiredView(source, R.id.layout_empty_view_for_group, "field 'emptyViewForGroup'");
    target.emptyViewForGroup = view;
  }

  /**
   * Nulls every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.layoutSearchResult = null;
    target.listViewUser = null;
    target.listViewGroup = null;
    target.tvSearchUserCount = null;
    target.tvSearchGroupCount = null;
    target.layoutSearchByUser = null;
    target.layoutSearchByGroup = null;
    target.indicatorSearchByUser = null;
    target.indicatorSearchByGroup = null;
    target.layoutSearch = null;
    target.layoutSearchHeaderView = null;
    target.emptyViewForUser = null;
    target.emptyViewForGroup = null;
  }
}
