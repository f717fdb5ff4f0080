/*
 * Reports a finished history clear back to ChatSettingActivity. onClear sets an OK result that
 * flags the clear and carries the clearTime fixed at construction, then shows a toast. onInsert
 * only toasts the text it receives.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.telvara.tatalib.anim.ChatInputListener;

/**
 * 清空聊天记录的结果：成功时把清空时间交回聊天页面
 */
class ChatSettingClearHistoryFeedback implements ChatInputListener {
    final ChatSettingActivity activity;
    final long clearTime;

    ChatSettingClearHistoryFeedback(ChatSettingActivity activity, long clearTime) {
        this.activity = activity;
        this.clearTime = clearTime;
    }

    @Override
    public void onClear() {
        Intent data = new Intent();
        data.putExtra("clear_history", true);
        data.putExtra("clear_history_clear_time", clearTime);
        // setResult only fixes what the caller receives once the activity finishes; a later call
        // replaces it.
        activity.setResult(Activity.RESULT_OK, data);
        Toast.makeText(activity.context, "聊天记录已清空", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInsert(String str) {
        Toast.makeText(activity.context, str, Toast.LENGTH_SHORT).show();
    }
}
