/*
 * Looks up the three views a ChooseCityActivity needs in its layout, stores them in the activity's
 * fields, and clears those fields again on unbind.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;
import com.telvara.tatalib.widget.ClearEditText;
import com.telvara.tatalib.widget.SideIndexListView;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the layout, so
    // every one of these ids must exist there.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
    target.titleBarBack = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.side_index_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.side_index_list_view, "field 'listView'");
  }

  /**
   * Only the stored references are dropped; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.titleBarBack = null;
    target.etSearch = null;
    target.listView = null;
  }
}
