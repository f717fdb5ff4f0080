/*
 * Wires three tap targets in setListeners. Back finishes the screen, and the change-phone and
 * logout rows go to their own listener classes, each given this activity. bindViews looks up views
 * in the layout set by initLayout, so it works only after initLayout.
 */
package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.telvara.intrasame.R;

/**
 * Account settings: features still in maintenance, and logout.
 */
public class AccountSettingActivity extends TataActivity {

    View titleBarBack;
    private View changePhoneLayout;
    private View logoutLayout;
    PopupWindow popupWindow;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_account_setting);
    }

    @Override
    protected void bindViews() {
        titleBarBack = findViewById(R.id.title_bar_back);
        changePhoneLayout = findViewById(R.id.layout_change_phone);
        logoutLayout = findViewById(R.id.layout_logout);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
        titleBarBack.setOnClickListener(new AccountSettingFinishListener(this));
        changePhoneLayout.setOnClickListener(new AccountSettingMaintainClickListener(this));
        logoutLayout.setOnClickListener(new AccountLogoutClickListener(this));
    }

    @Override
    protected void initData() {
    }
}
