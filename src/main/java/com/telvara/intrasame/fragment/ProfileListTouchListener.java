/*
 * Touch listener on the profile list that hides the soft keyboard on the first finger move after
 * the fragment marks the top activity as resized, then clears that flag so later moves do nothing.
 */
package com.telvara.intrasame.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.KeyboardUtil;

class ProfileListTouchListener implements View.OnTouchListener
{
    final ProfileFragment profileFragment;

    ProfileListTouchListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && profileFragment.isTopActivityResized) {
            // 滑动列表时，确保键盘被关闭
            profileFragment.isTopActivityResized = false;
            DebugLog.d("huibin", "close input method when listview ACTION_MOVE");
            KeyboardUtil.hideKeyboard(profileFragment.activity);
        }
        // Returning false leaves the event unconsumed, so the list still scrolls normally.
        return false;
    }
}
