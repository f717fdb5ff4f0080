/*
 * Click handler that opens AccountSettingActivity, using the profile fragment both to start the
 * activity and as the source of the activity passed as the Intent's context.
 */
package com.telvara.intrasame.fragment;

import android.content.Intent;
import android.view.View;

import com.telvara.intrasame.activity.AccountSettingActivity;

/**
 * 打开设置
 */
class AccountSettingClickListener implements View.OnClickListener
{
    final ProfileFragment profileFragment;

    AccountSettingClickListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View view)
    {
        profileFragment.startActivity(new Intent(profileFragment.activity, AccountSettingActivity.class));
    }
}
