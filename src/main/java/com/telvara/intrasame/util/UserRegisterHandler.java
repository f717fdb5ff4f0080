/*
 * Receives the user-detail reply (what 401) on the main looper. It registers the user in
 * CacheService under the requested id text, with the returned name and a small-size avatar URL
 * built by ImageUtils. Other codes are ignored.
 */
package com.telvara.intrasame.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.avoscloud.leanchatlib.model.LeanchatUser;
import com.avoscloud.leanchatlib.service.CacheService;
import com.telvara.protocol.api.ApiModels.LoginProtos.ConvInfoResult;

class UserRegisterHandler extends Handler{
  final UserFetchTask parent;

  UserRegisterHandler(UserFetchTask parent, Looper looper) {
    super(looper);
    this.parent = parent;
  }

  @Override
  public void handleMessage(final Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 401: {
        ConvInfoResult result = (ConvInfoResult) msg.obj;
        LeanchatUser leanchatUser = new LeanchatUser();
        leanchatUser.setName(result.name);
        leanchatUser.setAvatar(ImageUtils.buildSmallUrlWithSuffix(result.avatar));
        leanchatUser.setId(parent.userId);
        CacheService.registerUser(leanchatUser);
        break;
      }
    }
  }
}
