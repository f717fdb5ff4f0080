package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * 选择圈子的数据请求
 *
 */
 class ChooseCircleLoadTask implements Runnable {
    final ChooseCircleActivity activity;

    ChooseCircleLoadTask(ChooseCircleActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Sends the current searchSeq so that the handler can discard stale replies.
        RequestSender.searchOrganizations(activity.activity, activity.city, activity.searchText, activity.type, activity.searchSeq, activity.handler);
    }
}
