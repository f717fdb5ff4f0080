package com.telvara.intrasame.adapter;

import com.telvara.protocol.api.ApiModels.UserInfo;
import com.telvara.intrasame.request.RequestSender;

/**
 * Acts on the item of the clicked row, which must be a UserInfo.
 */
class ApplicantsAcceptTask implements Runnable {
  final ApplicantsAcceptListener listener;

  ApplicantsAcceptTask(ApplicantsAcceptListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    UserInfo user = listener.adapter.items.get(listener.position);
    RequestSender.approveApplicant(listener.adapter.context, listener.adapter.groupId, user.userId, listener.adapter.handler);
  }
}
