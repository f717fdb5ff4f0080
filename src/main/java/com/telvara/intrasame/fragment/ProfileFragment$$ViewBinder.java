/*
 * Binds ProfileFragment's title bar, back button, menu icon, list and chat button from the source
 * view, and attaches a BtnChatClickListener to the chat button. findRequiredView fails with the
 * quoted field description when a view is missing, so the layout must contain every one of these
 * ids. unbind nulls the same five fields.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = view;
        view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
        target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
        view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
        target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'setBtnChat'");
        target.btnChat = finder.castView(view, R.id.btn_chat, "field 'btnChat'");
        // The listener goes on the found view, which is the same object stored in btnChat after
        // the cast.
        view.setOnClickListener(new BtnChatClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Nulls each field that bind set, so the fragment drops its references to the old view
        // tree.
        target.titleBar = null;
        target.titleBarBack = null;
        target.ivMenu = null;
        target.listView = null;
        target.btnChat = null;
    }
}
