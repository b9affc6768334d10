/*
 * Subclasses supply the ad container, the holder layout and the two ad unit values; BaseAdDialog
 * inflates the holder on every start and lazily builds one VideoAdAdapter per dialog, wired so a
 * reward ends in onVideoReward, which subclasses may override.
 */
package com.tool.supertalent.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.daltedex.base.tplog.TLog;
import com.daltedex.matrixbase.mvp.presenter.IBasePresenter;
import com.daltedex.matrixbase.mvp.view.MvpDialog;
import com.daltedex.matrixbase.utils.ContextUtil;
import com.tool.commercial.ads.view.AdContainer;
import com.tool.componentbase.ad.videoad.VideoAdAdapter;
import com.tool.componentbase.ad.videoad.VideoRequestCallback;

/**
 * Dialog with an embedded ad and a reward video: once the content view exists the ad holder layout is
 * rendered into the ad container; the reward video's reward reaches {@link #onVideoReward()}.
 */
public abstract class BaseAdDialog<P extends IBasePresenter> extends MvpDialog<P> {

    private VideoAdAdapter mRewardAdPresenter;

    public BaseAdDialog(Context context) {
        super(context);
    }

    public abstract AdContainer getAdContainer();

    public abstract int getAdHolderResId();

    public abstract int getEmbedAdTu();

    public abstract int getVideoAdTu();

    @Override
    protected void onStart() {
        super.onStart();
        AdContainer container = getAdContainer();
        // Clearing first means a dialog shown again holds a single ad holder instead of one per
        // onStart.
        container.removeAllViews();
        LayoutInflater.from(getContext()).inflate(getAdHolderResId(), container, true);
        TLog.i(TAG, "embed ad shown, tu = " + getEmbedAdTu());
    }

    public VideoAdAdapter getRewardAdPresenter() {
        // Built on first use and reused afterwards; getVideoAdTu and the dialog's activity are
        // read only at that moment.
        if (mRewardAdPresenter == null) {
            Activity activity = ContextUtil.getActivityFromDialog(getContext());
            mRewardAdPresenter = new VideoAdAdapter(activity, getVideoAdTu(), new VideoRequestCallback() {
                @Override
                public void onReward() {
                    // super.onReward keeps the callback's default handling before the dialog hook
                    // runs.
                    super.onReward();
                    onVideoReward();
                }
            });
        }
        return mRewardAdPresenter;
    }

    /**
     * The default only logs the video unit; override it to react to the reward.
     */
    protected void onVideoReward() {
        TLog.i(TAG, "video reward, tu = " + getVideoAdTu());
    }
}
