/*
 * Decodes a raw resource into an AnimEmojiDrawable off the UI thread and reports the result to a
 * Handler, so the TextView is only touched on the handler's thread. On success it posts what
 * 840030 with a map holding the view and the drawable, which is the shape
 * EmojiManager.handleGifDecoded reads. On failure it posts 840031 with the bare TextView, which is
 * the shape EmojiManager.showPlayError accepts.
 */
package com.telvara.tatalib.emoji;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.telvara.tatalib.drawable.AnimEmojiDrawable;

import java.util.HashMap;
import java.util.Map;

final class AnimDecodeThread extends Thread {
    final Context context;

    final int resId;

    final TextView targetView;

    final Handler messageHandler;

    AnimDecodeThread(Context context, int resId, TextView textView, Handler handler) {
        this.context = context;
        this.resId = resId;
        this.targetView = textView;
        this.messageHandler = handler;
    }

    @Override
    public void run() {
        AnimEmojiDrawable animEmojiDrawable = null;
        try {
            // Any exception from opening or decoding leaves the drawable null, which sends the
            // failure message below instead of ending the thread.
            animEmojiDrawable = new AnimEmojiDrawable(context.getResources().openRawResource(resId));
        } catch (Exception e){
            e.printStackTrace();
        }
        if (animEmojiDrawable != null) {
            Message message = Message.obtain();
            message.what = 840030;
            Map<String, Object> map = new HashMap<String, Object>();
            // These two keys must match the ones EmojiManager.handleGifDecoded looks up.
            map.put("tata_mkey_textview", targetView);
            map.put("tata_mkey_gif", animEmojiDrawable);
            message.obj = map;
            messageHandler.sendMessage(message);
        } else {
            DebugLog.e("emojidev", "动态表情播放出错");
            Message message = Message.obtain();
            message.what = 840031;
            message.obj = targetView;
            messageHandler.sendMessage(message);
        }
    }
}
