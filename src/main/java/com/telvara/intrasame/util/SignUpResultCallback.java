/*
 * Third step of the login chain. Whatever the sign-up outcome, it logs in again with the same name
 * and id text through RetryLoginCallback.
 */
package com.telvara.intrasame.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.avoscloud.leanchatlib.model.LeanchatUser;

class SignUpResultCallback extends SignUpCallback {
  final LoginCallback parent;

  SignUpResultCallback(LoginCallback parent) {
    this.parent = parent;
  }

  @Override
  public void done(AVException e) {
    if (e != null) {
      e.printStackTrace();
    }

    LeanchatUser.logInInBackground(parent.userName, Long.toString(parent.parent.userId),
            new RetryLoginCallback(this), LeanchatUser.class);
  }
}
