/*
 * Text styling and cross-fade helpers for TextView. Every fade overload ends in
 * crossFadeToWithDuration, which fades the view out, swaps in the new text through
 * TextSwapAnimationListener and fades it back in. Overloads without a duration use 500 ms for each
 * half.
 */
package com.telvara.tatalib.emoji;

import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import com.telvara.tatalib.anim.DismissListener;

public class TextHelper {
    /**
     * Fake bold is applied on the view's Paint, not through a typeface; a null view is ignored.
     */
    public static void makeBold(TextView textView) {
        if (textView != null){
            textView.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Reuses the current text, so the effect is a blink: duration 500 gives about 500 ms fading
     * out, then 500 ms fading in.
     */
    public static void crossFadeText(TextView textView, int duration, DismissListener dismissCallBack) {
        crossFadeToWithDuration(textView, textView.getText(), duration, dismissCallBack);
    }

    public static void crossFadeTextWithCallback(TextView textView, DismissListener dismissCallBack) {
        crossFadeText(textView, 500, dismissCallBack);
    }

    public static void crossFadeTo(TextView textView, CharSequence text) {
        crossFadeToWithCallback(textView, text, null);
    }

    public static void crossFadeToWithDuration(TextView textView, CharSequence text, int duration, DismissListener dismissCallBack) {
        if (textView != null) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setDuration(duration);
            // Fill-after keeps the view transparent once the fade-out ends, until the listener
            // swaps the text and starts fadeIn.
            fadeOut.setFillAfter(true);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setDuration(duration);
            fadeIn.setFillAfter(true);
            fadeOut.setAnimationListener(new TextSwapAnimationListener(textView, text, fadeIn));
            // Without a callback, fadeIn has no listener and nothing is notified when it ends.
            if(dismissCallBack != null)
                fadeIn.setAnimationListener(new AnimEndListener(dismissCallBack));
            textView.startAnimation(fadeOut);
        }

    }

    public static void crossFadeToWithCallback(TextView textView, CharSequence text, DismissListener dismissCallBack) {
        crossFadeToWithDuration(textView, text, 500, dismissCallBack);
    }

    public static void crossFadeOnly(TextView textView) {
        crossFadeTextWithCallback(textView, null);
    }
}
