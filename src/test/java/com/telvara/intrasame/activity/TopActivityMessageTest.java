package com.telvara.intrasame.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.ToggleButton;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.telvara.intrasame.R;
import com.telvara.intrasame.TestData;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.util.ActivityLauncher;
import com.telvara.tatalib.emoji.UserPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopActivityMessageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void anIncomingMessageRaisesTheBadge() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int him = TestData.user(app, "13110000021", "H11来信人");
        int me = TestData.user(app, "13110000022", "H11收信人");
        // The badge starts INVISIBLE, not GONE, before any message arrives.
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        assertEquals(View.INVISIBLE, top.unreadNumView.getVisibility());

        TestData.sendFrom(him, me, "在吗");
        // The message arrives through the server, so the test polls for the badge.
        TestServer.waitUntil(() -> top.unreadNumView.getVisibility() == View.VISIBLE);
        assertEquals("1", top.unreadNumView.getText().toString());
        // Notification id 0 is where the incoming message's notification is expected.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(TopActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The newest recent room is taken as this conversation.
        String conversationId = ChatManager.getInstance().findRecentRooms().get(0).getConversationId();
        // The sender's name is stored in the prefs under the conversation id some time after
        // delivery, so the test waits for it.
        TestServer.waitUntil(() -> UserPrefs.getStringPref(app, conversationId, "").contains("H11来信人"));
    }

    @Test
    public void aSilentConversationCountsButPostsNoNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int him = TestData.user(app, "13160000001", "H16来信人");
        int me = TestData.user(app, "13160000002", "H16免打扰者");
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The switch's new state is returned, so true means the chat is silenced from now on.
        assertTrue(switchSilence(top, him));

        TestData.sendFrom(him, me, "在吗");
        // While silenced, the unread count still rises to 1, but no notification is posted under
        // id 0.
        TestServer.waitUntil(() -> "1".equals(top.unreadNumView.getText().toString()));
        assertNull(shadowOf(manager).getNotification(0));
        ((TabWidget) top.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        // Idling lets the chat tab's fragment attach before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = top.findViewById(R.id.chat_recent_conv_list);
        TestServer.waitUntil(() -> list.getChildCount() == 1);
        // The silenced conversation's row shows the alarm_off icon.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.alarm_off).getVisibility());

        // Switching back off makes the next message post a notification again.
        assertFalse(switchSilence(top, him));
        TestData.sendFrom(him, me, "在吗");
        TestServer.waitUntil(() -> shadowOf(manager).getNotification(0) != null);
    }

    /** Opens the chat with him, taps 消息免打扰 in its settings and leaves the chat; the switch's new state. */
    private static boolean switchSilence(TopActivity top, int him) throws Exception {
        ActivityLauncher.openChatByType(top, "single", String.valueOf(him), "H16来信人", "", "");
        // openChatByType starts ChatActivity asynchronously.
        TestServer.waitUntil(() -> shadowOf(top).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so the second call to this helper sees only
        // its own chat.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(top).getNextStartedActivity()).setup();
        // The menu button starts ChatSettingActivity for a result, which is then built from that
        // intent.
        chat.get().findViewById(R.id.chat_conv_menu_btn).performClick();
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class,
                shadowOf(chat.get()).getNextStartedActivityForResult().intent).setup().get();
        boolean before = settings.silentSwitch.isChecked();
        settings.silentSwitch.performClick();
        // Idling runs the work the click posted before the switch is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settings.silentSwitch.getVisibility());
        assertEquals(!before, settings.silentSwitch.isChecked());
        // The chat is torn down, so each call opens a fresh one.
        chat.pause().stop().destroy();
        return settings.silentSwitch.isChecked();
    }
}
