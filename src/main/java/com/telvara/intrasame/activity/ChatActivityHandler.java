/*
 * Handler for ChatActivity that reacts only to what code 2201, whose obj holds an
 * ApplicantListResult, by showing or hiding the activity's unReadNum badge. Every other code falls
 * through the switch and is ignored. A Handler delivers messages on the looper it was created on,
 * so the badge changes run on that thread.
 */
package com.telvara.intrasame.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telvara.protocol.api.ApiModels.ApplicantList.ApplicantListResult;

class ChatActivityHandler extends Handler {

    final ChatActivity activity;

    ChatActivityHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2201:
                // The cast expects obj to be an ApplicantListResult or null; an object of any
                // other type makes it throw ClassCastException.
                ApplicantListResult result = (ApplicantListResult) msg.obj;
                // With a non-empty list the badge is shown; an empty list or a null result hides it.
                if (result != null) {
                    if (result.applicants.length > 0) {
                        activity.unReadNum.setVisibility(View.VISIBLE);
                    } else {
                        activity.unReadNum.setVisibility(View.INVISIBLE);
                    }
                } else {
                    activity.unReadNum.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

}
