package com.telvara.intrasame.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;
import com.telvara.intrasame.widget.MyListViewWithCover;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = view;
        view = (View) finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
        target.titleBarBack = (ImageView) finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
        view = (View) finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
        target.ivMenu = (ImageView) finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (MyListViewWithCover) finder.castView(view, R.id.list_view, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'setBtnChat'");
        target.btnChat = (Button) finder.castView(view, R.id.btn_chat, "field 'btnChat'");
        // A click on the chat button goes to setBtnChat through the listener.
        view.setOnClickListener(new BtnChatClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Unbinding clears only the ButterKnife fields; the @ViewId fields of the header stay set.
        target.titleBar = null;
        target.titleBarBack = null;
        target.ivMenu = null;
        target.listView = null;
        target.btnChat = null;
    }
}
