/*
 * Dismiss listener for the profile menu popup that shows the maintaining string resource as a
 * short toast in the profile fragment's activity.
 */
package com.telvara.intrasame.fragment;

import android.widget.Toast;

import com.telvara.intrasame.R;
import com.telvara.tatalib.anim.DismissListener;

class MaintenanceCallback implements DismissListener
{

    final MaintenanceClickListener parentListener;

    MaintenanceCallback(MaintenanceClickListener parentListener)
    {
        this.parentListener = parentListener;
    }

    @Override
    public void onDismiss()
    {
        com.telvara.tatalib.widget.ToastUtil.showResText(parentListener.profileFragment.activity, R.string.maintaining, Toast.LENGTH_SHORT);
    }
}
