/*
 * Completes ChatLauncher.openSingleConversation once the one-to-one conversation is fetched or
 * created. On success it registers the peer in CacheService, inserts the room, saves a
 * recent-conversation record, and opens ChatActivity only while the chat connection is up, showing
 * a toast otherwise. A failure prints the trace and shows a long toast.
 */
package com.telvara.intrasame.util;

import android.content.Context;
import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.model.LeanchatUser;
import com.avoscloud.leanchatlib.service.CacheService;
import com.telvara.intrasame.model.RecentConvInfo;

final class SingleChatCreatedCallback extends AVIMConversationCreatedCallback {
  final Context context;
  final String userName;
  final String avatarUrl;
  final String userId;

  SingleChatCreatedCallback(Context context, final String userName,
                            final String avatarUrl, final String userId) {
    this.context = context;
    this.userName = userName;
    this.avatarUrl = avatarUrl;
    this.userId = userId;
  }

  @Override
  public void done(final AVIMConversation avimConversation, AVIMException e) {
    if (e != null) {
      e.printStackTrace();
      Toast.makeText(context, "网络错误！", Toast.LENGTH_LONG).show();
    } else {
      LeanchatUser leanchatUser = new LeanchatUser();
      leanchatUser.setName(userName);
      // The cached user gets the small-image URL built by ImageUtils, while the
      // recent-conversation record below keeps the URL as it was passed in.
      leanchatUser.setAvatar(ImageUtils.buildSmallUrlWithSuffix(avatarUrl));
      leanchatUser.setId(userId);
      CacheService.registerUser(leanchatUser);

      final String convId = avimConversation.getConversationId();
      ChatManager.getInstance().getRoomsTable().insertRoom(convId);

      RecentConvInfo info = new RecentConvInfo();
      info.convId = avimConversation.getConversationId();
      info.convName = userName;
      info.targetId = userId;
      info.targetName = userName;
      info.convAvatar = avatarUrl;
      info.isGroup = false;
      RecentConvUtils.saveRecentConv(context, info, ChatLauncher.gson);

      // The room and the recent record are saved before this check, so they stay even when the
      // chat screen is not opened.
      if (ChatManager.getInstance().isConnect()) {
        ChatLauncher.startChatActivity(context, convId,
                userName, false, userId, userName);
      } else {
        Toast.makeText(context, "无法连接聊天服务器", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
