/*
 * Dispatches profile result messages to ProfileFragment: each known what code calls the matching
 * handle method, and unknown codes are ignored.
 */
package com.telvara.intrasame.fragment;

import android.os.Handler;
import android.os.Message;

class ProfileHandler extends Handler {
    final ProfileFragment fragment;

    ProfileHandler(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 402:
                fragment.handleGetUserInfoErr(msg);
                return;
            case 401:
                fragment.handleGetUserInfoSuc(msg);
                return;
            case 1402:
                fragment.handleReportUserErr(msg);
                return;
            case 1401:
                fragment.handleReportUserSuc(msg);
                return;
            case 1602:
                // arg2 is read as an UpdateType ordinal; a value other than 0 or 1 throws
                // ArrayIndexOutOfBoundsException.
                fragment.handleUpdateUserInfoErr(ProfileFragment.UpdateType.values()[msg.arg2], msg);
                return;
            case 1601:
                fragment.handleUpdateUserInfoSuc(ProfileFragment.UpdateType.values()[msg.arg2]);
                return;
        }
    }
}
