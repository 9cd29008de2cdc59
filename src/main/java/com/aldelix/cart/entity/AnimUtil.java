/*
 * Slides one view down by its own height while the other rises from its own height back to its
 * resting place with an overshoot, both over the same duration.
 */
package com.aldelix.cart.entity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * 动画效果
 *
 */
public class AnimUtil {

    public static void flipAnimatorXViewShow(final View hiddenView, final View showView, final long mDuration) {

        // Heights are read when the call runs, so both views must already be laid out; an
        // unmeasured view has height 0 and does not move.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(hiddenView, "translationY", 0, hiddenView.getHeight());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(showView, "translationY", showView.getHeight(), 0);
        animator2.setInterpolator(new OvershootInterpolator(2.f));
        animator2.setDuration(mDuration).start();
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {


            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator1.setDuration(mDuration).start();
        // Visibility switches as soon as the animations start, not when they end.
        hiddenView.setVisibility(View.INVISIBLE);
        animator2.setDuration(mDuration).start();
        showView.setVisibility(View.VISIBLE);
    }

}
