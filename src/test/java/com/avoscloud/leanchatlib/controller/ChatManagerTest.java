/*
 * Robolectric tests, run against a test server started once per class, of how incoming messages
 * update room unread counts and posted events, and of the one-line outlines built for text, image
 * and audio messages. Asynchronous client calls are settled by idling the main looper after each
 * step, so the assertions see what the callbacks did.
 */
package com.avoscloud.leanchatlib.controller;

import android.os.Looper;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.service.ConversationManagerTest;
import com.telvara.intrasame.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {
    /**
     * Filled by onEvent once a test registers this instance with the default EventBus.
     */
    private final List<ImTypeMessageEvent> events = new ArrayList<ImTypeMessageEvent>();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * EventBus of this generation finds subscriber methods by the onEvent name, so this method
     * must stay public and keep that name.
     */
    public void onEvent(ImTypeMessageEvent event) {
        events.add(event);
    }

    /**
     * The conversation is fetched as whichever user openAs last opened.
     */
    private static String singleConversationWith(String userId) {
        return ConversationManagerTest.fetchSingle(userId).getConversationId();
    }

    private static void send(AVIMConversation conversation, String text) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        conversation.sendMessage(message, null);
        // Idling the main looper runs the work that the send queued before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageFromAnotherMemberCountsOneUnreadUnlessItsChatIsOpen() {
        // The other member's client opens first; then the manager opens as the receiving member.
        AVIMClient other = AVIMClient.getInstance("h3-unread-b");
        other.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
            }
        });
        ConversationManagerTest.openAs("h3-unread-a");
        String conversationId = singleConversationWith("h3-unread-b");
        // Inserting the room gives findRecentRooms a room in which to count unread messages.
        ChatManager.getInstance().getRoomsTable().insertRoom(conversationId);
        EventBus.getDefault().register(this);
        try {
            send(other.getConversation(conversationId), "你好");
            List<Room> rooms = ChatManager.getInstance().findRecentRooms();
            // One message from the other member gives one unread, one event, and an outline equal
            // to its text.
            assertEquals(1, rooms.get(0).getUnreadCount());
            assertEquals(1, events.size());
            assertEquals("你好", MessageHelper.outlineOfMsg(events.get(0).message).toString());

            // A message sent by the manager's own user is expected to add neither an unread nor an
            // event.
            send(AVIMClient.getInstance("h3-unread-a").getConversation(conversationId), "我自己");
            // With this conversation set as the open chat, the next incoming message still posts
            // an event (the count reaches 2), but the unread count stays at 1.
            ChatManager.getInstance().setChattingConversationId(conversationId);
            send(other.getConversation(conversationId), "在吗");
            ChatManager.getInstance().setChattingConversationId(null);
            assertEquals(1, ChatManager.getInstance().findRecentRooms().get(0).getUnreadCount());
            assertEquals(2, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void outlineOfEachMessageType() throws Exception {
        // An empty temp file serves as the media for both the image and the audio message.
        File file = File.createTempFile("h3-outline", ".bin");
        AVIMTextMessage text = new AVIMTextMessage();
        text.setText("晚上好");
        assertEquals("晚上好", MessageHelper.outlineOfMsg(text).toString());
        // Media messages outline to fixed bracketed labels instead of their content.
        assertEquals("[图片]", MessageHelper.outlineOfMsg(new AVIMImageMessage(file)).toString());
        assertEquals("[语音]", MessageHelper.outlineOfMsg(new AVIMAudioMessage(file)).toString());
    }
}
