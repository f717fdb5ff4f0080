/*
 * Handles the result of opening the IM client. On success it posts message 1 to the caller's
 * handler. On failure it logs in with the stored login name and the id as text, starting the
 * LoginCallback, SignUpResultCallback and RetryLoginCallback chain. Those callbacks hold this
 * object to reach the handler and the id.
 */
package com.telvara.intrasame.util;

import android.content.Context;
import android.os.Handler;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.leanchatlib.model.LeanchatUser;
import com.avoscloud.leanchatlib.utils.LogUtils;
import com.telvara.tatalib.emoji.UserPrefs;

final class ClientLoginCallback extends AVIMClientCallback {
  final Context context;
  final int userId;
  final Handler handler;

  ClientLoginCallback(Context context, final int userId, Handler handler) {
    this.context = context;
    this.userId = userId;
    this.handler = handler;
  }

  @Override
  public void done(AVIMClient avimClient, AVIMException e) {
    if (e != null) {
      String userName = UserPrefs.getLoginName(context);
      LeanchatUser.logInInBackground(userName, Long.toString(userId),
              new LoginCallback(this, userName), LeanchatUser.class);
      LogUtils.logException(e);
    } else {
      handler.sendEmptyMessage(1);
    }
  }
}
