/*
 * Binds the ten views of LoginAndRegisterActivity by id: the title bar, the phone and code fields,
 * and the get-code and confirm controls. unbind nulls every field. No listeners are attached here;
 * the activity adds them itself in setListeners.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

/**
 * Generic over the target type, so subclasses of LoginAndRegisterActivity can be bound with the
 * same code.
 */
public class LoginAndRegisterActivity$$ViewBinder<T extends com.telvara.intrasame.activity.LoginAndRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields declared as plain View are assigned directly; the typed fields go through castView,
    // which casts the found view to the field type and names the field if the cast fails.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
    target.titleBarBack = view;
    view = finder.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText'");
    target.titleBarText = finder.castView(view, R.id.title_bar_text, "field 'titleBarText'");
    view = finder.findRequiredView(source, R.id.et_phone_no, "field 'etPhoneNo'");
    target.etPhoneNo = finder.castView(view, R.id.et_phone_no, "field 'etPhoneNo'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    // findRequiredView fails when an id is missing from the layout, so each of these ids must
    // exist in the layout that is set.
    view = finder.findRequiredView(source, R.id.layout_get_verify_code, "field 'layoutGetVerifyCode'");
    target.layoutGetVerifyCode = view;
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'");
    target.tvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.pb_get_verify_code, "field 'pbGetVerifyCode'");
    target.pbGetVerifyCode = finder.castView(view, R.id.pb_get_verify_code, "field 'pbGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.layout_ok, "field 'layoutOk'");
    target.layoutOk = view;
    view = finder.findRequiredView(source, R.id.pb_ok, "field 'pbOk'");
    target.pbOk = finder.castView(view, R.id.pb_ok, "field 'pbOk'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
  }

  /**
   * Clears each bound field so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.titleBarBack = null;
    target.titleBarText = null;
    target.etPhoneNo = null;
    target.etVerifyCode = null;
    target.layoutGetVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.pbGetVerifyCode = null;
    target.layoutOk = null;
    target.pbOk = null;
    target.tvOk = null;
  }
}
