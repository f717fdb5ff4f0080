/*
 * Stops a batch of AnimEmojiDrawables on a background thread, emptying the given list from the
 * front as it goes.
 */
package com.telvara.tatalib.emoji;

import com.telvara.tatalib.drawable.AnimEmojiDrawable;

import java.util.ArrayList;

final class AnimRecycleThread extends Thread {
    final ArrayList animEmojis;

    AnimRecycleThread(ArrayList list) {
        animEmojis = list;
    }

    @Override
    public void run() {
        // The size is read once, so only the items present at start are handled; each pass stops
        // and removes index 0, so three items take three passes.
        int count = animEmojis.size();
        for (int i = 0; i < count; i++) {
            try {
                AnimEmojiDrawable animDrawable = ((AnimEmojiDrawable) animEmojis.get(0));
                animDrawable.stop();
                animEmojis.remove(0);
                DebugLog.d("emojidev", "anim emoji: is recycled");
            } catch (Exception e) {
                DebugLog.e("emojidev", "anim emoji: error when recycled");
                e.printStackTrace();
            }
        }
    }
}
