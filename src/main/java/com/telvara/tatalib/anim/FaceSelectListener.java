/*
 * Callback that receives the AnimEmojiInfo of a chosen face.
 */
package com.telvara.tatalib.anim;

import com.telvara.tatalib.drawable.AnimEmojiInfo;

public interface FaceSelectListener {
    void onFaceSelected(AnimEmojiInfo faceInfo);
}
