/*
 * Inherits all behaviour from InitAvatarListener and overrides nothing.
 */
package com.telvara.intrasame.fragment;

/**
 * 重新获取资料后加载头像，同样记下当前头像
 */
class RefreshAvatarListener extends InitAvatarListener {

    RefreshAvatarListener(ProfileFragment profileFragment) {
        super(profileFragment);
    }
}
