/*
 * Opens ChatSettingActivity from the chat screen, passing the conversation id, the group flag, the
 * target id and the target name as extras.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.view.View;

/**
 * 聊天设置布局点击
 *
 */
class ChatSettingClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatSettingClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ChatSettingActivity.class);
        intent.putExtra("key_conv_id", activity.conversationId);
        intent.putExtra("key_is_type", activity.isGroup);
        intent.putExtra("key_target_id", activity.targetId);
        intent.putExtra("key_target_name", activity.hisName);
        // Request code 100 sends the reply to ChatActivity's onActivityResult. After the user
        // leaves a group, ChatSettingHandler sets result code 11, which arrives there.
        activity.startActivityForResult(intent, 100);
    }
}
