package com.avoscloud.leanchatlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avoscloud.leanchatlib.controller.MessageHelper;
import com.avoscloud.leanchatlib.viewholder.ChatItemAudioHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemNullMsgHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemSysMsgHolder;
import com.avoscloud.leanchatlib.viewholder.ChatItemTextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the chat screen, oldest first; others' messages on the left, own on the right.
 * Text with an "actionType" attribute (membership notices) and images (background changes) show
 * as system rows.
 */
public class ChatMessageAdapter extends BaseAdapter {
    private static final int KIND_TEXT = 0;
    private static final int KIND_SYSTEM = 1;
    private static final int KIND_AUDIO = 2;
    private static final int KIND_NULL = 3;
    private static final int KIND_COUNT = 4;

    private final Context context;
    private final List<AVIMTypedMessage> messages = new ArrayList<AVIMTypedMessage>();
    private boolean showUserName;
    private boolean showRightAvatar = true;

    public ChatMessageAdapter(Context context) {
        this.context = context;
    }

    public List<AVIMTypedMessage> getMessages() {
        return new ArrayList<AVIMTypedMessage>(messages);
    }

    public void setMessages(List<AVIMTypedMessage> newMessages) {
        messages.clear();
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    public void addMessage(AVIMTypedMessage message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    public void showUserName(boolean showUserName) {
        this.showUserName = showUserName;
        notifyDataSetChanged();
    }

    public void showRightAvatar(boolean showRightAvatar) {
        this.showRightAvatar = showRightAvatar;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public AVIMTypedMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return KIND_COUNT * 2;
    }

    @Override
    public int getItemViewType(int position) {
        AVIMTypedMessage message = messages.get(position);
        return kindOf(message) * 2 + (MessageHelper.fromMe(message) ? 1 : 0);
    }

    private static int kindOf(AVIMTypedMessage message) {
        int type = message.getMessageType();
        if (type == AVIMReservedMessageType.TextMessageType.getType()) {
            boolean notice = message.getAttrs() != null && message.getAttrs().containsKey("actionType");
            return notice ? KIND_SYSTEM : KIND_TEXT;
        } else if (type == AVIMReservedMessageType.ImageMessageType.getType()) {
            return KIND_SYSTEM;
        } else if (type == AVIMReservedMessageType.AudioMessageType.getType()) {
            return KIND_AUDIO;
        }
        return KIND_NULL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        boolean isLeft = viewType % 2 == 0;
        ChatItemHolder holder;
        if (convertView == null) {
            holder = createHolder(viewType / 2, parent, isLeft);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ChatItemHolder) convertView.getTag();
        }
        holder.setHolderOption(showUserName, isLeft || showRightAvatar);
        holder.setData(messages.get(position));
        return convertView;
    }

    private ChatItemHolder createHolder(int kind, ViewGroup parent, boolean isLeft) {
        switch (kind) {
            case KIND_TEXT:
                return new ChatItemTextHolder(context, parent, isLeft);
            case KIND_SYSTEM:
                return new ChatItemSysMsgHolder(context, parent, isLeft);
            case KIND_AUDIO:
                return new ChatItemAudioHolder(context, parent, isLeft);
            default:
                return new ChatItemNullMsgHolder(context, parent, isLeft);
        }
    }
}
