/*
 * Main-looper handler for a conversation-info reply (what 401) about a one-to-one chat. It fills
 * the owning RecentConvTask's shared info record with the conversation id, the returned name and
 * avatar, and the peer id, then saves the record through RecentConvUtils and posts
 * MessageDBHasBeenChanged on EventBus. Other message codes are ignored.
 */
package com.telvara.intrasame.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvara.protocol.api.ApiModels.LoginProtos.ConvInfoResult;
import com.telvara.intrasame.model.MessageDBHasBeenChanged;

import de.greenrobot.event.EventBus;

class ConvInfoHandler extends Handler {
  final RecentConvTask owner;

  ConvInfoHandler(RecentConvTask owner,
                  Looper looper) {
    super(looper);
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 401) {
      ConvInfoResult result = (ConvInfoResult) msg.obj;
      owner.info.convId = owner.convId;
      owner.info.convName = result.name;
      owner.info.convAvatar = result.avatar;

      owner.info.targetId = String.valueOf(owner.userId);
      owner.info.targetName = result.name;
      owner.info.isGroup = false;
      RecentConvUtils.saveRecentConv(owner.context, owner.info, owner.gson);
      // The chat tab may have loaded its list before the name came; it reloads on this event.
      EventBus.getDefault().post(new MessageDBHasBeenChanged());
    }
  }
}
