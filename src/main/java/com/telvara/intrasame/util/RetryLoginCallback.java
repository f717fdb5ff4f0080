/*
 * Last step of the login chain, reached after a sign-up attempt. Success posts message 1 to the
 * handler held three levels up in ClientLoginCallback, while failure only prints the trace. Either
 * way it caches the returned user under the id and reopens the IM client without a callback.
 */
package com.telvara.intrasame.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.model.LeanchatUser;
import com.avoscloud.leanchatlib.utils.AVUserCacheUtils;

class RetryLoginCallback extends LogInCallback {
  final SignUpResultCallback parent;

  RetryLoginCallback(SignUpResultCallback parent) {
    this.parent = parent;
  }

  public void onRetryLoginResult(LeanchatUser leanchatUser, AVException e) {
    if (e != null) {
      e.printStackTrace();
    } else {
      parent.parent.parent.handler.sendEmptyMessage(1);
    }
    AVUserCacheUtils.cacheUser(Long.toString(parent.parent.parent.userId), leanchatUser);
    ChatManager.getInstance().openClient(null);
  }

  @Override
  public void done(AVUser user, AVException e) {
    onRetryLoginResult((LeanchatUser) user, e);
  }
}
