/*
 * Runnable that requests the applicant list for the chat target. It parses activity.targetId as an
 * int, so a non-numeric id throws NumberFormatException, and it passes activity.handler to receive
 * the reply.
 */
package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;

/**
 * 聊天页面的数据请求
 *
 */
class ChatRoomLoadTask implements Runnable {
    final ChatActivity activity;

    ChatRoomLoadTask(ChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        RequestSender.requestApplicants(activity.context, Integer.parseInt(activity.targetId), activity.handler);
    }
}
