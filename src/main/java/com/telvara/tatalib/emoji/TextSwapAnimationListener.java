/*
 * Links the two halves of a cross-fade. When the fade-out ends, it sets the stored text on the
 * view and starts the stored fade-in on that same view. Start and repeat events are ignored, so
 * the swap happens once per fade-out.
 */
package com.telvara.tatalib.emoji;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

final class TextSwapAnimationListener implements Animation.AnimationListener{

    final TextView textView;
    final CharSequence text;
    final AlphaAnimation fadeInAnimation;

    TextSwapAnimationListener(TextView textView, CharSequence text, AlphaAnimation fadeInAnimation){
        this.textView = textView;
        this.text = text;
        this.fadeInAnimation = fadeInAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        textView.setText(text);
        textView.startAnimation(fadeInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation){
    }

    @Override
    public void onAnimationStart(Animation animation){
    }
}
