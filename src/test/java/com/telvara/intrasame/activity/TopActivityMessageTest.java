package com.telvara.intrasame.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.telvara.intrasame.TestData;
import com.telvara.intrasame.TestServer;
import com.telvara.tatalib.emoji.UserPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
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
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        assertEquals(View.INVISIBLE, top.unreadNumView.getVisibility());

        TestData.sendFrom(him, me, "在吗");
        TestServer.waitUntil(() -> top.unreadNumView.getVisibility() == View.VISIBLE);
        assertEquals("1", top.unreadNumView.getText().toString());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(TopActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        String conversationId = ChatManager.getInstance().findRecentRooms().get(0).getConversationId();
        TestServer.waitUntil(() -> UserPrefs.getStringPref(app, conversationId, "").contains("H11来信人"));
    }
}
