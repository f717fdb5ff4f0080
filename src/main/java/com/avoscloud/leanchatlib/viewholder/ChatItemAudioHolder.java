/*
 * Shows an audio chat message in a bubble row. initView inflates a left or right audio layout into
 * the base holder's container and styles the play button and length text from ChatFragment's
 * theme. bindData chooses the play button's file path and shows the message length followed by a
 * double-quote mark. bindData relies on playButton and duration having been set by initView.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.controller.MessageHelper;
import com.avoscloud.leanchatlib.fragment.ChatFragment;
import com.avoscloud.leanchatlib.utils.LocalCacheUtils;
import com.avoscloud.leanchatlib.view.PlayButton;
import com.telvara.tatalib.drawable.ChatThemes;
import com.telvara.tatalib.emoji.StringUtils;

import java.io.File;
import java.lang.reflect.Field;

public class ChatItemAudioHolder extends ChatItemHolder {
  protected PlayButton playButton;
  protected TextView duration;

  public ChatItemAudioHolder(Context context, ViewGroup root, boolean isLeft) {
    super(context, root, isLeft);
  }

  @Override
  public void bindData(Object o) {
    super.bindData(o);
    if (o instanceof AVIMAudioMessage) {
      AVIMAudioMessage audioMessage = (AVIMAudioMessage) o;
      try {
        // Messages not sent by the current user are drawn on the left side.
        playButton.setLeftSide(!MessageHelper.fromMe(audioMessage));
        String url = audioMessage.getFileUrl();
				if (!StringUtils.isEmpty(url)) {
					if (url.startsWith("http:") || url.startsWith("https:")) {
						int audioDuration = (int) audioMessage.getDuration();
						// A length of zero or less hides the whole content area. For example, a
						// duration of 0.7 is cast to 0 and the row is hidden.
						if (audioDuration <= 0) {
							conventLayout.setVisibility(View.GONE);
						} else {
							duration.setText(String.valueOf(audioDuration) + "\"");
							playButton.setPath(MessageHelper.getFilePath(audioMessage));
							// The play path and the download target are the same MessageHelper
							// path for this message.
							LocalCacheUtils.downloadFileAsync(audioMessage.getFileUrl(), MessageHelper.getFilePath(audioMessage));
						}
					} else if (new File(url).exists()) {
						playButton.setPath(url);
					}

				} else {
					// With no URL, the local path is set first and is replaced by the reflected
					// file's path only when that file is non-null and the length is positive.
					playButton.setPath(audioMessage.getLocalFilePath());
					// the message keeps its recorded file in a private field
					Field localFileField = audioMessage.getClass().getDeclaredField("localFile");
					localFileField.setAccessible(true);
					File localFile = (File) localFileField.get(audioMessage);
					if (localFile != null) {
						int audioDuration = (int) audioMessage.getDuration();
						if (audioDuration <= 0) {
							conventLayout.setVisibility(View.GONE);
						} else {
							duration.setText(String.valueOf(audioDuration) + "\"");
							playButton.setPath(localFile.getPath());
						}
					}
				}
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void initView() {
    super.initView();
    conventLayout.addView(View.inflate(getContext(), isLeft ? R.layout.chat_item_audio_left : R.layout.chat_item_audio_right, null));
    playButton = (PlayButton) itemView.findViewById(R.id.playBtn);
    if (isLeft) {
      playButton.setBackgroundResource(ChatThemes.getBubbleRes(ChatFragment.theme.getId(),true));
    } else {
      playButton.setBackgroundResource(ChatThemes.getBubbleRes(ChatFragment.theme.getId(),false));
    }
    if(isLeft){
      duration = (TextView) itemView.findViewById(R.id.durationLeft);
    }else{
      duration = (TextView) itemView.findViewById(R.id.durationRight);
    }
    duration.setTextColor(Color.parseColor(ChatFragment.theme.getTextColor()));
  }
}
