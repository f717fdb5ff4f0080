/*
 * Binds JoinOrgSucActivity's close button, result layout and finish button by id, and attaches a
 * click listener to each button. unbind clears the three fields.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class JoinOrgSucActivity$$ViewBinder<T extends com.telvara.intrasame.activity.JoinOrgSucActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the text names the field and method for
    // that error.
    view = finder.findRequiredView(source, R.id.join_suc_close_btn, "field 'closeBtn' and method 'setPopupCloseBtn'");
    target.closeBtn = finder.castView(view, R.id.join_suc_close_btn, "field 'closeBtn'");
    // The listener gets both this binder and the target activity.
    view.setOnClickListener(new PopupCloseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.join_suc_display_res_layout, "field 'resLayout'");
    target.resLayout = finder.castView(view, R.id.join_suc_display_res_layout, "field 'resLayout'");
    view = finder.findRequiredView(source, R.id.join_suc_btn, "field 'finishBtn' and method 'setPopupBtn'");
    target.finishBtn = finder.castView(view, R.id.join_suc_btn, "field 'finishBtn'");
    view.setOnClickListener(new PopupButtonClickListener(this, target));
  }

  /**
   * Nulls the fields so the activity no longer holds these views; the click listeners stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.closeBtn = null;
    target.resLayout = null;
    target.finishBtn = null;
  }
}
