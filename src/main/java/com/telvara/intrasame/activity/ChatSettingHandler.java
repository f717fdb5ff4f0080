/*
 * Handler for the results of ChatSettingActivity requests. Codes 1301 and 1302 end a leave-group
 * attempt, and codes 1401 and 1402 end a shield attempt. For the failure codes, obj must be the
 * error text as a String. Other codes are ignored.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.avoscloud.leanchatlib.controller.ChatManager;

class ChatSettingHandler extends Handler {

    final ChatSettingActivity activity;

    ChatSettingHandler(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1301:
                // setResult must run before finish for result code 11 to reach the calling
                // ChatActivity. The conversation's room is also deleted from the local rooms table
                // before the screen closes.
                activity.setResult(11, new Intent(activity.context, ChatActivity.class));
                ChatManager.getInstance().getRoomsTable().deleteRoom(activity.convId);
                Toast.makeText(activity.getApplicationContext(), "已退出该群", Toast.LENGTH_SHORT).show();
                activity.dialog.cancel();
                activity.finish();
                break;
            case 1302:
                // Only the two leave-group branches cancel dialog; the shield branches leave it as
                // it is.
                activity.dialog.cancel();
                Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case 1401:
                Toast.makeText(activity.context, "已屏蔽该好友", Toast.LENGTH_SHORT).show();
                break;
            case 1402:
                Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
