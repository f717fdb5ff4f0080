/*
 * initView adds the text bubble into conventLayout, styled with the bubble and text colour of
 * ChatFragment.theme at creation time. bindData first sets the base fields, then shows the message
 * text with emoji parsed.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.fragment.ChatFragment;
import com.telvara.tatalib.drawable.ChatThemes;
import com.telvara.tatalib.emoji.EmojiManager;

/**
 * A text message in a bubble of the current theme.
 */
public class ChatItemTextHolder extends ChatItemHolder {
    protected TextView contentView;

    public ChatItemTextHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        // The bound object must be a text message, or this cast throws ClassCastException.
        AVIMTextMessage textMessage = (AVIMTextMessage) o;
        contentView.setText(EmojiManager.getInstance().parseText(getContext(), textMessage.getText()));
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_text, null));
        contentView = (TextView) itemView.findViewById(R.id.chat_item_text_content);
        // The theme is read once, when the holder is created, so a later theme change reaches only
        // new holders.
        contentView.setBackgroundResource(ChatThemes.getBubbleRes(ChatFragment.theme.getId(), isLeft));
        contentView.setTextColor(Color.parseColor(ChatFragment.theme.getTextColor()));
    }
}
