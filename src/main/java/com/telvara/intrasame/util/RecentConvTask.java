/*
 * A Runnable for the background executor, created by RecentConvUtils.saveRecentConvLater with an
 * empty RecentConvInfo. It requests the target user's details and passes itself to a
 * ConvInfoHandler bound to the main looper, so that handler can reach the context, info, convId
 * and Gson held here.
 */
package com.telvara.intrasame.util;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.telvara.intrasame.model.RecentConvInfo;
import com.telvara.intrasame.request.RequestSender;

final class RecentConvTask implements Runnable {
    final Context context;
    final String userId;
    final RecentConvInfo info;
    final String convId;
    final Gson gson;

    RecentConvTask(Context context, String userId, RecentConvInfo info, String convId, Gson gson) {
        this.context = context;
        this.userId = userId;
        this.info = info;
        this.convId = convId;
        this.gson = gson;
    }

    @Override
    public void run() {
        // userId must be a decimal integer; otherwise parseInt throws NumberFormatException on the
        // executor thread and no request is sent.
        int id = Integer.parseInt(this.userId);
        // The handler is bound to the main looper so the response is handled on the UI thread,
        // even though the request starts here.
        RequestSender.requestDetail(this.context, id, new ConvInfoHandler(this, Looper.getMainLooper()));
    }
}
