/*
 * Routes a debounced click on the bound chat button to the profile fragment's setBtnChat, keeping
 * the view binder and target fragment passed in at binding.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BtnChatClickListener extends DebouncingOnClickListener {
    final ProfileFragment$$ViewBinder binder;
    final ProfileFragment fragment;

    BtnChatClickListener(ProfileFragment$$ViewBinder binder, ProfileFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        this.fragment.setBtnChat();
    }
}
