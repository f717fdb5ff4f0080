package com.telvara.intrasame.adapter;

import com.telvara.protocol.api.ApiModels.UserInfo;
import com.telvara.intrasame.request.RequestSender;

/**
 * Always acts on the first item of the adapter's list, which must be a UserInfo.
 */
class ApplicantsRejectTask implements Runnable {
  final ApplicantsRejectListener parent;

  ApplicantsRejectTask(ApplicantsRejectListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    UserInfo user = (UserInfo) parent.adapter.items.get(0);
    RequestSender
        .requestRank(parent.adapter.context, parent.adapter.mode, user.userId, parent.adapter.handler);
  }
}
