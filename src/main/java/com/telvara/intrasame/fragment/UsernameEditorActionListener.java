/*
 * Editor action listener on the username field that submits the new name through modifyUsername
 * when the action id equals the field's imeOptions or Enter is pressed, skipping blank input.
 */
package com.telvara.intrasame.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telvara.tatalib.emoji.StringUtils;

/**
 * 监听用户名输入完成
 */
class UsernameEditorActionListener implements TextView.OnEditorActionListener
{
    final ProfileFragment profileFragment;

    UsernameEditorActionListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        // event can be null for IME actions, so it is checked before reading the key code.
        if (actionId == v.getImeOptions()
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A name of only spaces is empty after trim and is not submitted.
            if (StringUtils.isNotEmpty(profileFragment.etUsername.getText().toString().trim())) {
                profileFragment.modifyUsername();
            }
            // The action counts as handled even when nothing was submitted, so no other handler
            // reacts to it.
            handled = true;
        }
        return handled;
    }
}
