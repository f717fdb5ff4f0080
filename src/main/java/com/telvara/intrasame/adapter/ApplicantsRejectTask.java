package com.telvara.intrasame.adapter;

import com.telvara.protocol.api.ApiModels.UserInfo;
import com.telvara.intrasame.request.RequestSender;

/**
 * Acts on the item of the clicked row, which must be a UserInfo.
 */
class ApplicantsRejectTask implements Runnable {
  final ApplicantsRejectListener parent;

  ApplicantsRejectTask(ApplicantsRejectListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    UserInfo user = parent.adapter.items.get(parent.position);
    RequestSender
        .rejectApplicant(parent.adapter.context, parent.adapter.groupId, user.userId, parent.adapter.handler);
  }
}
