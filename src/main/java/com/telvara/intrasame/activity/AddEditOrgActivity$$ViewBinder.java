/*
 * Binds AddEditOrgActivity's views. Three fields are filled from the layout, and three views get
 * click listeners that call back into the target. Each lookup fails with its quoted description if
 * the view is missing. unbind clears only the fields, not the listeners.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class AddEditOrgActivity$$ViewBinder<T extends AddEditOrgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_school_company, "field 'tvSchoolCompany'");
    target.tvSchoolCompany = finder.castView(view, R.id.tv_school_company, "field 'tvSchoolCompany'");
    view = finder.findRequiredView(source, R.id.et_start_year, "field 'etStartYear'");
    target.etStartYear = finder.castView(view, R.id.et_start_year, "field 'etStartYear'");
    view = finder.findRequiredView(source, R.id.et_end_year, "field 'etEndYear'");
    target.etEndYear = finder.castView(view, R.id.et_end_year, "field 'etEndYear'");
    // The click views are not stored in fields; only their listeners, built with the target, reach
    // back into the activity.
    view = finder.findRequiredView(source, R.id.add_org_back, "method 'setAddOrgBack'");
    view.setOnClickListener(
      new AddOrgBackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.add_org_finish, "method 'setAddOrgFinish'");
    view.setOnClickListener(
      new AddOrgFinishClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.add_org_school_company_layout, "method 'setAddOrgSchoolCompanyLayout'");
    view.setOnClickListener(
      new AddOrgSchoolClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.tvSchoolCompany = null;
    target.etStartYear = null;
    target.etEndYear = null;
  }
}
