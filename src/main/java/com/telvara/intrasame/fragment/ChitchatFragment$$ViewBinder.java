/*
 * Binds ChitchatFragment's views found in the source: the recent-conversation list is cast to its
 * field type, and the search view is stored as a plain View and given a ChatSearchClickListener;
 * unbind nulls both fields.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;
import com.telvara.intrasame.widget.MyListView;

public class ChitchatFragment$$ViewBinder<T extends ChitchatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_recent_conv_list, "field 'chatRecentConvList'");
    target.chatRecentConvList = finder.castView(view, R.id.chat_recent_conv_list, "field 'chatRecentConvList'");
    view = finder.findRequiredView(source, R.id.fragment_chat_search, "field 'searchView' and method 'setFragmentChatSearch'");
    target.searchView = view;
    view.setOnClickListener(new ChatSearchClickListener(this, target));
  }

  /**
   * Clears only the fields; the click listener set in bind stays on the search view.
   */
  @Override public void unbind(T target) {
    target.chatRecentConvList = null;
    target.searchView = null;
  }
}
