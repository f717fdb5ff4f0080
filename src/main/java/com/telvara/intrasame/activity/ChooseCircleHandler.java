/*
 * Handler for circle search replies: 501 shows the results and 502 shows a failure.
 */
package com.telvara.intrasame.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 选择圈子的handler
 *
 */
class ChooseCircleHandler extends Handler {

    final ChooseCircleActivity activity;

    ChooseCircleHandler(ChooseCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 501:
                // arg2 carries the sequence number sent with the request. For example, a reply to
                // search 3 that arrives after searchSeq has become 4 is dropped, so it cannot
                // overwrite newer results.
                if (msg.arg2 == activity.searchSeq) {
                    activity.showSearchResult(msg);
                }
                break;
            case 502:
                if (msg.arg2 == activity.searchSeq) {
                    activity.showSearchFailure(msg);
                }
                break;
            default:
                break;
        }
    }

}
