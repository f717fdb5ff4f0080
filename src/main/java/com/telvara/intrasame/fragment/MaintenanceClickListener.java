/*
 * Click handler that closes the fragment's more-menu popup with PopupHelper's delayed dismiss,
 * handing it a MaintenanceCallback whose onDismiss shows the maintaining toast.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

import com.telvara.tatalib.emoji.PopupHelper;

class MaintenanceClickListener implements View.OnClickListener
{

    final ProfileFragment profileFragment;

    MaintenanceClickListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View view)
    {
        PopupHelper.dismissDelayedWithCallback(profileFragment.moreMenuPopup, new MaintenanceCallback(this));
    }
}
