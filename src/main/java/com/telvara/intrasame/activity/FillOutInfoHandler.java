/*
 * Handler for the form's request replies; each code it handles becomes exactly one call on the
 * activity.
 */
package com.telvara.intrasame.activity;

import android.os.Handler;
import android.os.Message;

import com.telvara.intrasame.util.UploadConstants.UploadStep;

/**
 * Routes 301/302 publish outcomes and 601/602 circle-add outcomes; other codes are ignored.
 */
class FillOutInfoHandler extends Handler {

    final FillOutInfoActivity activity;

    FillOutInfoHandler(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 301:
                // Code 301 marks a successful publish.
                activity.cacheAndSubmit();
                break;
            case 302:
                // msg.obj is cast to String, so it must be a String or null; any other type throws
                // ClassCastException.
                activity.showSaveFailure(UploadStep.SAVE, (String) msg.obj);
                break;
            case 601:
                // The whole Message is passed on, so setCircleId reads the reply fields itself.
                activity.setCircleId(msg);
                break;
            case 602:
                // The add-circle failure also receives the whole Message rather than extracted
                // text.
                activity.showAddCircleFailure(msg);
                break;
            default:
                break;
        }
    }
}
