/*
 * Queues a UserFetchTask on the shared four-thread pool, so the user lookup runs off the caller's
 * thread.
 */
package com.telvara.intrasame.util;

import android.content.Context;

public class UserFetcher {

  public static void fetchUserAsync(Context context, final String hisId) {
    BackgroundExecutor executor = BackgroundExecutor.getInstance();
    executor.execute(new UserFetchTask(context, hisId));
  }
}
