// Stand-in for the maker's unpublished base library (com.daltedex.dialer.base.ui): a pulsing scale animation for
// buttons.
package com.daltedex.dialer.base.ui;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimateUtils {

    public static Animation animationScale() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
