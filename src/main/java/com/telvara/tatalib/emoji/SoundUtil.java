/*
 * Plays the system click sound effect through the given view.
 */
package com.telvara.tatalib.emoji;

import android.view.SoundEffectConstants;
import android.view.View;

public class SoundUtil {
    public static void playClickSound(View soundView) {
        soundView.playSoundEffect(SoundEffectConstants.CLICK);
    }
}
