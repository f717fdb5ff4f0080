package com.telvara.tatalib.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimUtil {

    /**
     * Makes the view visible and opaque and fades it in over durationMs; the listener may be null.
     */
    public static void fadeIn(View view, long durationMs, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(durationMs);
        animation.setAnimationListener(listener);
        // The animation's alpha multiplies the view's own alpha, so a view left at 0 would stay
        // invisible without this reset.
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
