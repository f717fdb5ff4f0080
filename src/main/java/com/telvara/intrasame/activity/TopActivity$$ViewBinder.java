/*
 * ButterKnife view binder for TopActivity. bind finds root_view and top_fragment_tab_host in
 * source and assigns them to rootView and tabHost; unbind sets both fields back to null.
 */
package com.telvara.intrasame.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;
import com.telvara.tatalib.widget.ResizeLayout;

public class TopActivity$$ViewBinder<T extends TopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the layout, so bind fails at once instead
    // of leaving a field null.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.top_fragment_tab_host, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.top_fragment_tab_host, "field 'tabHost'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.tabHost = null;
  }
}
