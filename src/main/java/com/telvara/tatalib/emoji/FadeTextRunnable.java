/*
 * showTitledThreeTextPopup posts this runnable to blink a text view once: the view fades out and
 * back in with its current text.
 */
package com.telvara.tatalib.emoji;

import android.widget.TextView;

final class FadeTextRunnable implements Runnable {

    final TextView textView;

    FadeTextRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        TextHelper.crossFadeOnly(textView);
    }
}
