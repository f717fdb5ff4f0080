/*
 * Turns any received broadcast into one status-bar notification with fixed title and text and the
 * default notification sound. Tapping it opens an activity using the received intent, and the
 * notification then cancels itself.
 */
package com.telvara.intrasame.broadcast;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.avos.avoscloud.AVOSCloud;
import com.avoscloud.leanchatlib.utils.NotificationUtils;
import com.telvara.intrasame.R;

public class AVOSBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intentReceive) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // on each broadcast; FLAG_IMMUTABLE stops the wrapped intent from being filled in when
        // sent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentReceive, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setContentTitle("香蕉")
                        .setContentText("新消息")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setTicker("香蕉：有新消息，请查看")
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager) AVOSCloud.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Every broadcast posts under the same NotificationUtils.NOTIFICATION_ID, so a new message
        // replaces the previous notification instead of stacking.
        notificationManager.notify(NotificationUtils.NOTIFICATION_ID, builder.build());
    }
}
