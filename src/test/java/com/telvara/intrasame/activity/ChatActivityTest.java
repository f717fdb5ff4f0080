/*
 * Tests the chat screen for one-to-one and group conversations against the local API server and
 * the IM replacement. Each test makes users through TestData, so the phone logged in last is the
 * signed-in user, and some tests switch users by setting the user id directly. Chats are opened
 * the way the app opens them: from a profile, from the main screen, or through GroupChatStarter.
 * The started intent is then built into a ChatActivity by startedChat. send() and lastText() check
 * a message from both ends: the sender's message list and the other member's client.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.model.Room;
import com.telvara.intrasame.TestData;
import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.request.RequestSender;
import com.telvara.intrasame.util.ActivityLauncher;
import com.telvara.intrasame.util.GroupChatStarter;
import com.telvara.protocol.api.ApiModels.GroupProtos.GroupMembersResult;
import com.telvara.tatalib.emoji.UserPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void singleChatFromAProfileSendsAndReceives() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Made first so that the second user, made next, is the signed-in one who chats with him.
        int him = TestData.user(app, "13110000001", "H11李雷");
        TestData.user(app, "13110000002", "H11韩梅梅");
        Robolectric.buildActivity(TopActivity.class).setup(); // the main screen opens the IM client
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("target_id", him)).setup().get();
        final TextView name = profile.findViewById(R.id.tv_username);
        // The profile loads the name in the background, so the test waits for it before tapping
        // chat.
        TestServer.waitUntil(() -> "H11李雷".equals(name.getText().toString()));

        profile.findViewById(R.id.btn_chat).performClick();
        ChatActivity chat = startedChat(profile).get();
        assertEquals("H11李雷", ((TextView) chat.findViewById(R.id.chat_conv_title_content)).getText().toString());

        final ListView messages = send(chat, "你好");
        // The other member's client, obtained by his id, looks up the same conversation by the id
        // the chat screen holds.
        AVIMConversation his = AVIMClient.getInstance(String.valueOf(him)).getConversation(chat.conversationId);
        assertEquals("你好", lastText(his));
        AVIMTextMessage reply = new AVIMTextMessage();
        reply.setText("嗨");
        his.sendMessage(reply, null);
        // Count 2 means the sent message plus the reply delivered to the signed-in user's client.
        TestServer.waitUntil(() -> messages.getAdapter().getCount() == 2);
        assertEquals("嗨", ((AVIMTextMessage) messages.getAdapter().getItem(1)).getText());
    }

    @Test
    public void groupChatFromAGroupSends() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int member = TestData.user(app, "13110000003", "H11同学");
        int applicant = TestData.user(app, "13110000004", "H11申请人");
        // The group owner is made last, so the group below is created by this user.
        int me = TestData.user(app, "13110000005", "H11群主");
        final int group = TestData.group(app, "H11一班", member);
        // Requests act as the user id in the settings, so setting it is enough to apply as the
        // applicant without a new login.
        UserPrefs.setUserId(app, applicant);
        TestData.reply((c, h) -> RequestSender.applyToGroup(c, group, "想加入", h), app);
        UserPrefs.setUserId(app, me);
        ActivityController<ChatActivity> chatController = openGroupChat(group, "H11一班");
        ChatActivity chat = chatController.get();
        assertEquals("H11一班", ((TextView) chat.findViewById(R.id.chat_conv_title_content)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_conv_members_layout).getVisibility());
        // With the application still pending, the test waits for the unread indicator on the
        // members button to show.
        TestServer.waitUntil(() -> chat.findViewById(R.id.chat_conv_member_unread_num).getVisibility() == View.VISIBLE);

        send(chat, "大家好");
        AVIMConversation his = AVIMClient.getInstance(String.valueOf(member)).getConversation(chat.conversationId);
        assertEquals("大家好", lastText(his));

        chat.findViewById(R.id.chat_conv_members_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent members = shadowOf(chat).getNextStartedActivity();
        assertEquals(MembersActivity.class.getName(), members.getComponent().getClassName());
        // The members screen gets the group id as a string extra.
        assertEquals(String.valueOf(group), members.getStringExtra("key_group_id"));
        TestData.reply((c, h) -> RequestSender.approveApplicant(c, group, applicant, h), app);
        // After the approval the chat is cycled through stop and restart, giving it the chance to
        // refresh; the indicator must then turn INVISIBLE.
        chatController.pause().stop().restart().start().resume();
        TestServer.waitUntil(() -> chat.findViewById(R.id.chat_conv_member_unread_num).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void exitingAGroupClosesItsChatAndRemovesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The monitor is made first, so the user leaving is the signed-in owner who creates the
        // group.
        int member = TestData.user(app, "13110000006", "H11班长");
        TestData.user(app, "13110000007", "H11退群者");
        final int group = TestData.group(app, "H11二班", member);
        ChatActivity chat = openGroupChat(group, "H11二班").get();

        chat.findViewById(R.id.chat_conv_menu_btn).performClick();
        // The menu starts the settings screen for a result, and that result is fed back below.
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, started.intent).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.chat_setting_exit_group_layout).getVisibility());
        settings.findViewById(R.id.chat_setting_exit_group_layout).performClick();
        TestServer.waitUntil(settings::isFinishing);
        assertEquals("已退出该群", ShadowToast.getTextOfLatestToast());
        // Delivering the settings screen's result back to the chat is what makes the chat finish.
        shadowOf(chat).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(chat.isFinishing());

        // No recent room may still carry the left conversation's id.
        for (Room room : ChatManager.getInstance().findRecentRooms()) {
            assertNotEquals(chat.conversationId, room.getConversationId());
        }
        GroupMembersResult members = (GroupMembersResult) TestData.reply((c, h) -> RequestSender.requestGroupMembers(c, group, h), app).obj;
        assertEquals(member, members.members[0].userId);
        // After the owner left, the only member is the one added when the group was made.
        assertEquals(1, members.members.length);
    }

    @Test
    public void singleChatSettingsBlockAndClearTheHistory() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int him = TestData.user(app, "13110000008", "H11路人");
        TestData.user(app, "13110000009", "H11屏蔽者");
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // Opens the one-to-one chat the way the main screen does, with the other user's id and
        // name and empty remaining arguments.
        ActivityLauncher.openChatByType(top, "single", String.valueOf(him), "H11路人", "", "");
        ChatActivity chat = startedChat(top).get();
        ListView messages = send(chat, "你好");

        chat.findViewById(R.id.chat_conv_menu_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, started.intent).setup().get();
        // The exit-group entry is hidden for a one-to-one chat.
        assertEquals(View.GONE, settings.findViewById(R.id.chat_setting_exit_group_layout).getVisibility());
        settings.findViewById(R.id.chat_setting_shield).performClick();
        // Each action is confirmed by its toast before the next, so blocking finishes before the
        // history is cleared.
        TestServer.waitUntil(() -> "已屏蔽该好友".equals(ShadowToast.getTextOfLatestToast()));
        settings.findViewById(R.id.chat_setting_clear_history).performClick();
        TestServer.waitUntil(() -> "聊天记录已清空".equals(ShadowToast.getTextOfLatestToast()));
        settings.findViewById(R.id.chat_setting_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        shadowOf(chat).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // Returning to the chat empties its list, not only the stored history.
        assertEquals(0, messages.getAdapter().getCount());
        // A new chat screen from the same intent loads the history again and must find it empty
        // too.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) again.findViewById(R.id.chat_message_list)).getAdapter().getCount());
    }

    @Test
    public void aNewIntentForAGroupShowsThatGroupsChat() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int him = TestData.user(app, "13110000010", "H11旧友");
        TestData.user(app, "13110000011", "H11换聊者");
        final int group = TestData.group(app, "H11三班", him);
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        ActivityLauncher.openChatByType(top, "single", String.valueOf(him), "H11旧友", "", "");
        ActivityController<ChatActivity> chatController = startedChat(top);
        // While the single chat is open, a group chat is started from the main screen.
        new GroupChatStarter(top).startGroupChat(group, "H11三班");
        TestServer.waitUntil(() -> shadowOf(top).peekNextStartedActivity() != null);
        // The group's intent is delivered to the existing chat screen as a new intent rather than
        // building a second screen.
        ChatActivity chat = chatController.newIntent(shadowOf(top).getNextStartedActivity()).get();
        assertEquals("H11三班", ((TextView) chat.findViewById(R.id.chat_conv_title_content)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_conv_members_layout).getVisibility());
        ListView messages = send(chat, "各位好");
        AVIMTextMessage sent = (AVIMTextMessage) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1);
        // The last item in the list is the message just sent; it must carry the group's id as a
        // string attribute.
        assertEquals(String.valueOf(group), sent.getAttrs().get("groupId"));
    }

    /** Opens the group's chat the way a tap on the group does, from the main screen. */
    private static ActivityController<ChatActivity> openGroupChat(int group, String name) throws Exception {
        // A new main screen each call; its started intent is the chat's.
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        new GroupChatStarter(top).startGroupChat(group, name);
        return startedChat(top);
    }

    private static ActivityController<ChatActivity> startedChat(Activity from) throws Exception {
        // Starting the chat can happen after background work, so this polls with peek, which
        // leaves the intent queued, then takes it with getNextStartedActivity.
        TestServer.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Types the text and sends it; the message list shows one message more. */
    private static ListView send(ChatActivity chat, String text) throws Exception {
        final ListView messages = chat.findViewById(R.id.chat_message_list);
        // The count is taken before typing so the wait below can look for exactly one more
        // message.
        final int before = messages.getAdapter().getCount();
        ((TextView) chat.findViewById(R.id.chat_input_text)).setText(text);
        chat.findViewById(R.id.chat_send_btn).performClick();
        TestServer.waitUntil(() -> messages.getAdapter().getCount() == before + 1);
        return messages;
    }

    /** The text of the conversation's last message as the other member's client reads it. */
    private static String lastText(AVIMConversation conversation) throws Exception {
        // The callback fills this array element; the wait below polls it, so a query that yields
        // no message runs into the ten-second limit.
        final AVIMMessage[] last = new AVIMMessage[1];
        conversation.getLastMessage(new AVIMSingleMessageQueryCallback() {
            @Override
            public void done(AVIMMessage message, AVIMException e) {
                last[0] = message;
            }
        });
        TestServer.waitUntil(() -> last[0] != null);
        return ((AVIMTextMessage) last[0]).getText();
    }
}
