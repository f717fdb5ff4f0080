/*
 * Binds ApplyForGroupActivity's reason field, input tips and submit button, and wires the submit
 * and close views to listener classes that call back into the target. A missing view makes its
 * lookup fail with the quoted description. unbind clears the three fields only.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class ApplyForGroupActivity$$ViewBinder<T extends ApplyForGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
    view = finder.findRequiredView(source, R.id.tv_input_tips, "field 'inputTips'");
    target.inputTips = finder.castView(view, R.id.tv_input_tips, "field 'inputTips'");
    // This one view both fills finishBtn and receives the submit click.
    view = finder.findRequiredView(source, R.id.popup_btn, "field 'finishBtn' and method 'setPopupBtn'");
    target.finishBtn = finder.castView(view, R.id.popup_btn, "field 'finishBtn'");
    view.setOnClickListener(
      new ApplyForGroupSubmitClickListener(this, target)
    );
    // The close view is not kept in a field; only its listener reaches the target.
    view = finder.findRequiredView(source, R.id.popup_close_btn, "method 'setPopupCloseBtn'");
    view.setOnClickListener(
      new ApplyForGroupCloseClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.etReason = null;
    target.inputTips = null;
    target.finishBtn = null;
  }
}
