/*
 * Adapts an Android Animation to a DismissListener: when the animation ends it calls onDismiss,
 * and start and repeat events are ignored.
 */
package com.telvara.tatalib.emoji;

import android.view.animation.Animation;

import com.telvara.tatalib.anim.DismissListener;

final class AnimEndListener implements Animation.AnimationListener {
    final DismissListener target;

    AnimEndListener(DismissListener dismisslistener) {
        target = dismisslistener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        target.onDismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
