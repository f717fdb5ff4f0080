/*
 * Shows a system-style line in a chat row. initView picks the left or right text and report views.
 * bindData fills the text from a text message or, for an image message, says who changed the chat
 * background. For a background sent by another user, a report view is shown that posts a
 * BGUrlHandleEvent with the image URL and sender on the EventBus.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.event.BGUrlHandleEvent;
import com.telvara.tatalib.emoji.UserPrefs;

import de.greenrobot.event.EventBus;

public class ChatItemSysMsgHolder extends ChatItemHolder {
  protected TextView contentView;
  protected TextView reportView;

  public ChatItemSysMsgHolder(Context context, ViewGroup root, boolean isLeft) {
    super(context, root, isLeft);
  }

  @Override
  public void bindData(Object o) {
    super.bindData(o);
    // Only text and image messages change the text line. Any other type leaves it as it was.
    final AVIMTypedMessage message = (AVIMTypedMessage) o;
    // Hidden at the start of every bind, so a reused row does not keep an earlier message's report
    // view.
    reportView.setVisibility(View.GONE);
    if (message.getMessageType() == AVIMReservedMessageType.TextMessageType.getType()) {
      AVIMTextMessage textMessage = (AVIMTextMessage) message;
      // Null or empty text hides the line.
      if (textMessage.getText() != null && !textMessage.getText().equals("")) {
        contentView.setText(textMessage.getText());
        contentView.setVisibility(View.VISIBLE);
      } else {
        contentView.setVisibility(View.GONE);
      }
    }else if (message.getMessageType() == AVIMReservedMessageType.ImageMessageType.getType()) {
      final AVIMImageMessage imageMessage = (AVIMImageMessage) message;
      if (imageMessage.getFileUrl() != null) {
        // The image's attrs must contain a username. If that key is missing, toString throws and
        // the bind stops here.
        String username = imageMessage.getAttrs().get("username").toString();

        // The sender is compared with the current user's id from UserPrefs, so your own background
        // change gets no report view.
        if(!imageMessage.getFrom().equals(UserPrefs.getUserIdString(mContext))){
          reportView.setVisibility(View.VISIBLE);
          reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The URL and sender come from the message captured at bind time.
              EventBus.getDefault().post(new BGUrlHandleEvent(1, imageMessage.getFileUrl(),message.getFrom()));
            }
          });
        }

        // The message text reads "<username> changed the chat background".
        contentView.setText(username+ "改变了聊天背景");
        contentView.setVisibility(View.VISIBLE);
      } else {
        contentView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void initView() {
    super.initView();
    contentView = isLeft ? (TextView) itemView.findViewById(R.id.chat_left_tv_time) : (TextView) itemView.findViewById(R.id.chat_right_tv_time);
    reportView = isLeft ? (TextView) itemView.findViewById(R.id.chat_left_report) : (TextView) itemView.findViewById(R.id.chat_right_report);
    reportView.setVisibility(View.GONE);
  }
}
