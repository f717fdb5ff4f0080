/*
 * Finds the name input and the finish and back views in a CreateGroupActivity layout and stores
 * the two fields. It also attaches click listeners that send finish and back taps to the activity.
 */
package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;
import com.telvara.tatalib.widget.ClearEditText;

public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.create_group_input_et, "field 'etGroupName'");
    target.etGroupName = finder.castView(view, R.id.create_group_input_et, "field 'etGroupName'");
    view = finder.findRequiredView(source, R.id.create_group_finish, "field 'tvFinish' and method 'setCreateGroupFinish'");
    target.tvFinish = finder.castView(view, R.id.create_group_finish, "field 'tvFinish'");
    view.setOnClickListener(
      new CreateGroupFinishClickListener(this, target)
    );
    // The back view has no field; it is looked up only to attach its listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.create_group_back, "method 'setCreateGroupBack'");
    view.setOnClickListener(
      new CreateGroupBackClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.etGroupName = null;
    target.tvFinish = null;
  }
}
