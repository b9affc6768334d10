// Stand-in for the maker's unpublished reward-video adapter (com.tool.componentbase.ad.videoad), no ad network:
// requestAd shows the loading dialog, then (posted on the main looper) dismisses it and reports the video as
// shown and rewarded.
package com.tool.componentbase.ad.videoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tool.componentbase.ad.views.VideoLoadingDialog;

public class VideoAdAdapter {

    private static final String TAG = "VideoAdAdapter";

    private final Activity mActivity;
    private final int mTu;
    private final VideoRequestCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VideoLoadingDialog mLoadingDialog;

    public VideoAdAdapter(Activity activity, int tu, VideoRequestCallback callback) {
        mActivity = activity;
        mTu = tu;
        mCallback = callback;
    }

    public void setLoadingDialog(VideoLoadingDialog loadingDialog) {
        mLoadingDialog = loadingDialog;
    }

    public void requestAd() {
        Log.i(TAG, "request video ad, tu = " + mTu + ", activity = " + mActivity);
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        mHandler.post(() -> {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            mCallback.onAdShow();
            mCallback.onReward();
        });
    }

    // Drops a request still waiting on the looper.
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
