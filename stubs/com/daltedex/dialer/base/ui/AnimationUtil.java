// Stand-in for the maker's unpublished base library (com.daltedex.dialer.base.ui): animation helpers.
package com.daltedex.dialer.base.ui;

import android.animation.Animator;

public class AnimationUtil {

    // Adapter base: every callback does nothing, subclasses override the ones they need.
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {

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
    }
}
