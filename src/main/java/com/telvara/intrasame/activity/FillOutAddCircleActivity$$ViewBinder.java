/*
 * Looks up six views of a FillOutAddCircleActivity layout and stores them in the activity's
 * fields: the back view, the OK button, the city and circle rows, and their two name labels.
 * unbind sets all six back to null.
 */
package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class FillOutAddCircleActivity$$ViewBinder<T extends FillOutAddCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // titleBarBack and the two row layouts are stored as plain Views with no cast, while the
    // button and labels go through castView to their field types. A missing id fails bind with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
    target.titleBarBack = view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.layout_choose_city, "field 'layoutChooseCity'");
    target.layoutChooseCity = view;
    view = finder.findRequiredView(source, R.id.layout_choose_circle, "field 'layoutChooseCircle'");
    target.layoutChooseCircle = view;
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'");
    target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
    view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'tvCircleName'");
    target.tvCircleName = finder.castView(view, R.id.tv_circle_name, "field 'tvCircleName'");
  }

  @Override public void unbind(T target) {
    target.titleBarBack = null;
    target.btnOk = null;
    target.layoutChooseCity = null;
    target.layoutChooseCircle = null;
    target.tvCityName = null;
    target.tvCircleName = null;
  }
}
