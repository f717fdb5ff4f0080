/*
 * Sends a broadcast straight to the push receiver and checks that handling it posts a
 * notification, with id 0, whose content text is a new-message notice.
 */
package com.telvara.intrasame.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AVOSBroadcastReceiverTest {

    @Test
    public void aPushBroadcastShowsTheNewMessageNotification() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, AVOSBroadcastReceiver.class));
        // The receiver runs on the main looper, so idling delivers the broadcast before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("新消息", shadowOf(notification).getContentText().toString());
    }
}
