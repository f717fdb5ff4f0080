package com.avoscloud.leanchatlib.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.adapter.ChatMessageAdapter;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.model.LeanCloudMsgAttrs;
import com.avoscloud.leanchatlib.utils.LogUtils;
import com.avoscloud.leanchatlib.view.EmotionEditText;
import com.telvara.tatalib.drawable.ChatTheme;
import com.telvara.tatalib.drawable.ChatThemes;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen of one conversation: its recent messages (those after the clear time and, in a
 * group, after self joined), new ones as they arrive, and a text input that sends.
 */
public class ChatFragment extends Fragment {
    private static final int MESSAGE_LIMIT = 50;

    /**
     * The theme of the bubbles; the presets' default.
     */
    public static ChatTheme theme;

    protected AVIMConversation conversation;
    private LeanCloudMsgAttrs attrs;
    private long deleteTime;
    private long addTime;

    private ListView messageListView;
    private EmotionEditText inputView;
    private ChatMessageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (theme == null) {
            ChatThemes.loadPresets(getActivity());
            theme = ChatThemes.getDefaultTheme();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment, container, false);
        messageListView = (ListView) view.findViewById(R.id.chat_message_list);
        inputView = (EmotionEditText) view.findViewById(R.id.chat_input_text);
        adapter = new ChatMessageAdapter(getActivity());
        messageListView.setAdapter(adapter);
        view.findViewById(R.id.chat_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversation != null) {
            ChatManager.getInstance().setChattingConversationId(conversation.getConversationId());
            ChatManager.getInstance().getRoomsTable().clearUnread(conversation.getConversationId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatManager.getInstance().setChattingConversationId(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setAttrs(LeanCloudMsgAttrs attrs) {
        this.attrs = attrs;
    }

    public void setConversation(AVIMConversation conversation, long deleteTime, boolean isGroup, long addTime) {
        this.conversation = conversation;
        this.deleteTime = deleteTime;
        this.addTime = addTime;
        loadMessages();
    }

    public void showUserName(boolean show) {
        adapter.showUserName(show);
    }

    public void showRightAvatar(boolean show) {
        adapter.showRightAvatar(show);
    }

    /**
     * Hides the messages up to clearTime.
     */
    public void handleClearHistory(long clearTime, boolean isGroup) {
        deleteTime = clearTime;
        adapter.setMessages(visibleMessages(new ArrayList<AVIMMessage>(adapter.getMessages())));
    }

    /**
     * The input's soft keyboard is the one panel of this screen.
     */
    public boolean isPanelOpened() {
        return inputMethodManager().isActive(inputView);
    }

    public void closePanel() {
        inputMethodManager().hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        inputView.clearFocus();
    }

    public void onEvent(ImTypeMessageEvent event) {
        if (conversation != null && conversation.getConversationId().equals(event.conversation.getConversationId())) {
            adapter.addMessage(event.message);
            scrollToBottom();
        }
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void loadMessages() {
        conversation.queryMessages(MESSAGE_LIMIT, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                if (e != null) {
                    LogUtils.logException(e);
                    return;
                }
                adapter.setMessages(visibleMessages(messages));
                scrollToBottom();
            }
        });
    }

    private List<AVIMTypedMessage> visibleMessages(List<AVIMMessage> messages) {
        long hiddenUntil = Math.max(deleteTime, addTime);
        List<AVIMTypedMessage> result = new ArrayList<AVIMTypedMessage>();
        for (AVIMMessage message : messages) {
            if (message instanceof AVIMTypedMessage && message.getTimestamp() > hiddenUntil) {
                result.add((AVIMTypedMessage) message);
            }
        }
        return result;
    }

    private void sendText() {
        final String text = inputView.getText().toString();
        if (conversation == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        if (attrs != null) {
            message.setAttrs(attrs.toMap());
        }
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    LogUtils.logException(e);
                    Toast.makeText(getActivity(), "发送失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                inputView.setText("");
                adapter.addMessage(message);
                scrollToBottom();
                ChatManager.getInstance().getRoomsTable().insertRoom(conversation.getConversationId());
            }
        });
    }

    private void scrollToBottom() {
        messageListView.setSelection(adapter.getCount() - 1);
    }
}
