/*
 * Wires a MembersActivity to its layout. bind finds the two list views and the two clickable views
 * by id, stores the lists in the target's fields, and routes the clicks to setMemberItemBack and
 * setInvitationBtn through debouncing listeners. unbind clears only the two list fields; the click
 * listeners stay on their views.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.telvara.intrasame.R;

public class MembersActivity$$ViewBinder<T extends MembersActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so the layout must hold all four
    // ids. castView then gives the found view the field's RecyclerView type.
    view = finder.findRequiredView(source, R.id.members_apply_join_group_lv, "field 'applicantRV'");
    target.applicantRV = finder.castView(view, R.id.members_apply_join_group_lv, "field 'applicantRV'");
    view = finder.findRequiredView(source, R.id.members_joined_lv, "field 'memberRV'");
    target.memberRV = finder.castView(view, R.id.members_joined_lv, "field 'memberRV'");
    view = finder.findRequiredView(source, R.id.member_item_back, "method 'setMemberItemBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setMemberItemBack();
      }
    });
    view = finder.findRequiredView(source, R.id.members_invite_others, "method 'setInvitationBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setInvitationBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.applicantRV = null;
    target.memberRV = null;
  }
}
