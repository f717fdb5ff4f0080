/*
 * Handles the create-group reply on the activity's handler. Code 1101 shows a success toast, sets
 * a result and closes the screen. Code 1102 logs the HTTP status carried in arg1 and shows a
 * failure toast.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class CreateGroupHandler extends Handler {

    final CreateGroupActivity activity;

    CreateGroupHandler(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code matches no case and is ignored.
        switch (msg.what) {
            case 1101:
                Toast.makeText(activity.mContext, "创建成功", Toast.LENGTH_SHORT)
                        .show();
                // RESULT_FIRST_USER + 20 is 21, which is the code the caller receives for a
                // created group.
                activity.setResult(Activity.RESULT_FIRST_USER + 20);
                activity.finish();
                break;
            // On failure the screen stays open.
            case 1102:
                Log.d("intraSame", "http状态码:" + msg.arg1);
                Toast.makeText(activity.mContext, "创建失败",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
