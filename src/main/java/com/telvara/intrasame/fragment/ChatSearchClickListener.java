/*
 * Debounced click handler that forwards a tap to the chitchat fragment's setFragmentChatSearch;
 * the view-binder argument is accepted but not stored.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatSearchClickListener extends DebouncingOnClickListener {
    final ChitchatFragment fragment;

    ChatSearchClickListener(ChitchatFragment$$ViewBinder chitchatFragment$$ViewBinder, ChitchatFragment target) {
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        this.fragment.setFragmentChatSearch();
    }
}
