/*
 * Binds OrgFragment's seven views from the source (root view, school strip, two tab buttons, two
 * grids and the search view), casting the typed ones. It puts click listeners on both buttons and
 * the search view; unbind nulls all seven fields.
 */
package com.telvara.intrasame.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;
import com.telvara.intrasame.widget.HorizontalListView;

public class OrgFragment$$ViewBinder<T extends OrgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.org_joined_schools_horizontalListView, "field 'horizontalListView'");
    target.horizontalListView = finder.castView(view, R.id.org_joined_schools_horizontalListView, "field 'horizontalListView'");
    // The description names both the field and the click method because this view serves both.
    // findRequiredView fails with that text when the id is missing from the layout, and castView
    // fails with it when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_org_people, "field 'btnOrgPeople' and method 'setBtnOrgPeople'");
    target.btnOrgPeople = finder.castView(view, R.id.btn_org_people, "field 'btnOrgPeople'");
    view.setOnClickListener(new BtnOrgPeopleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_org_group, "field 'btnOrgGroup' and method 'setBtnOrgGroup'");
    target.btnOrgGroup = finder.castView(view, R.id.btn_org_group, "field 'btnOrgGroup'");
    view.setOnClickListener(new BtnOrgGroupClickListener(this, target));
    view = finder.findRequiredView(source, R.id.org_people_gridview, "field 'orgPeopleGridView'");
    target.orgPeopleGridView = finder.castView(view, R.id.org_people_gridview, "field 'orgPeopleGridView'");
    view = finder.findRequiredView(source, R.id.org_group_gridview, "field 'orgGroupGridView'");
    target.orgGroupGridView = finder.castView(view, R.id.org_group_gridview, "field 'orgGroupGridView'");
    view = finder.findRequiredView(source, R.id.fragment_org_search, "field 'searchView' and method 'setFragmentOrgSearch'");
    target.searchView = view;
    view.setOnClickListener(new BtnOrgSearchClickListener(this, target));
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.horizontalListView = null;
    target.btnOrgPeople = null;
    target.btnOrgGroup = null;
    target.orgPeopleGridView = null;
    target.orgGroupGridView = null;
    target.searchView = null;
  }
}
