/*
 * Second step of the client login chain. If the login fails, it signs up with the same name and id
 * text through SignUpResultCallback. If it succeeds, it posts message 1 to the original handler,
 * caches the user under the id, and opens the IM client again with no callback. done casts to
 * LeanchatUser because the login asked for that class.
 */
package com.telvara.intrasame.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.model.LeanchatUser;
import com.avoscloud.leanchatlib.utils.AVUserCacheUtils;

class LoginCallback extends LogInCallback {
  final ClientLoginCallback parent;
  final String userName;

  LoginCallback(ClientLoginCallback parent, final String userName) {
    this.parent = parent;
    this.userName = userName;
  }

  public void onLoginResult(final LeanchatUser leanchatUser, AVException e) {
    if (e != null) {
      LeanchatUser.signUpByNameAndPwd(userName, Long.toString(parent.userId),
              new SignUpResultCallback(this));
    } else {
      parent.handler.sendEmptyMessage(1);
      AVUserCacheUtils.cacheUser(Long.toString(parent.userId), leanchatUser);
      ChatManager.getInstance().openClient(null);
    }
  }

  @Override
  public void done(AVUser user, AVException e) {
    onLoginResult((LeanchatUser) user, e);
  }
}
