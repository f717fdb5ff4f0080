/*
 * Click handler that dismisses the more-menu popup through PopupHelper, passing a
 * ReportUserCallback that is given this listener to reach the profile fragment.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

import com.telvara.tatalib.emoji.PopupHelper;

class ReportUserClickListener implements View.OnClickListener {

    final ProfileFragment profileFragment;

    ReportUserClickListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v)
    {
        PopupHelper.dismissDelayedWithCallback(profileFragment.moreMenuPopup, new ReportUserCallback(this));
    }
}
