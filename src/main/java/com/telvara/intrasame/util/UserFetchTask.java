/*
 * Pool-thread job that turns the id text into an int and requests that user's details, with the
 * reply going to UserRegisterHandler on the main looper. A non-numeric id, or any exception from
 * the request call, is swallowed.
 */
package com.telvara.intrasame.util;

import android.content.Context;
import android.os.Looper;

import com.telvara.intrasame.request.RequestSender;

final class UserFetchTask implements Runnable{
  final Context context;
  final String userId;

  UserFetchTask(Context context, final String userId) {
    this.context = context;
    this.userId = userId;
  }

  @Override
  public void run() {
    try {
      int hisId = Integer.parseInt(userId);
      RequestSender.requestDetail(context, hisId,
              new UserRegisterHandler(this, Looper.getMainLooper()));
    } catch (Exception e) {
      // do nothing
    }
  }
}
