/*
 * Binds ChatActivity's title-bar views from its layout onto the activity's fields, and wires the
 * members layout's click to setChatConvMembersLayout. bind looks up each id with findRequiredView,
 * casts it to the field's type and assigns it. unbind nulls the same five fields. bind has to run
 * after the layout is set, because every lookup here is required.
 */
package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class ChatActivity$$ViewBinder<T extends com.telvara.intrasame.activity.ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_conv_back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.chat_conv_back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.chat_conv_title_content, "field 'titleContent'");
    target.titleContent = finder.castView(view, R.id.chat_conv_title_content, "field 'titleContent'");
    view = finder.findRequiredView(source, R.id.chat_conv_menu_btn, "field 'menuBtn'");
    target.menuBtn = finder.castView(view, R.id.chat_conv_menu_btn, "field 'menuBtn'");
    // The members layout is the only view here with both a field and a click handler. The
    // debouncing listener drops a click that comes too soon after another.
    view = finder.findRequiredView(source, R.id.chat_conv_members_layout, "field 'memberLayout' and method 'setChatConvMembersLayout'");
    target.memberLayout = finder.castView(view, R.id.chat_conv_members_layout, "field 'memberLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setChatConvMembersLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.chat_conv_member_unread_num, "field 'unReadNum'");
    target.unReadNum = finder.castView(view, R.id.chat_conv_member_unread_num, "field 'unReadNum'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleContent = null;
    target.menuBtn = null;
    target.memberLayout = null;
    target.unReadNum = null;
  }
}
