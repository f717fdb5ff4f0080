/*
 * Handler for a conversation-info request on the chat list fragment: what 401 carries a ConvInfo
 * result whose convInfos array replaces viewItems, what 402 carries an error string shown as a
 * short toast, and other codes are ignored.
 */
package com.telvara.intrasame.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.avoscloud.leanchatlib.model.Room;
import com.telvara.protocol.api.ApiModels;

/**
 * Built without a Looper, so it runs on the looper of the thread that constructs it.
 */
class ChitchatMessageHandler extends Handler {
    final ChitchatFragment chitchatFragment;

    ChitchatMessageHandler (ChitchatFragment chitchatFragment) {
        this.chitchatFragment = chitchatFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 401:
                // msg.obj must be a ConvInfo.Result whenever what is 401, or the cast throws.
                ApiModels.ConvInfo.Result result = (ApiModels.ConvInfo.Result) msg.obj;
                chitchatFragment.viewItems = result.convInfos;
                for (Room room : chitchatFragment.rooms) {
                    for (int i = 0; i < chitchatFragment.viewItems.length; i++) {
                    }
                }
                break;
            case 402:
                // msg.obj must be a String for code 402.
                Toast.makeText(chitchatFragment.context, (String) msg.obj , Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
