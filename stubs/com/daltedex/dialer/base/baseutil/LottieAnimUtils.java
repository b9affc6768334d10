// Stand-in for the maker's unpublished base library (com.daltedex.dialer.base.baseutil): plays a Lottie asset.
// An asset that can't be loaded is logged and skipped instead of crashing.
package com.daltedex.dialer.base.baseutil;

import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public class LottieAnimUtils {

    private static final String TAG = "LottieAnimUtils";

    public static void startLottieAnim(LottieAnimationView view, String assetName, boolean loop) {
        view.setFailureListener(error -> Log.w(TAG, "can't load animation [" + assetName + "]", error));
        view.setAnimation(assetName);
        view.setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
        view.playAnimation();
    }
}
