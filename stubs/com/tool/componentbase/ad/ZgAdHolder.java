// Stand-in for the maker's unpublished ad holder (com.tool.componentbase.ad), no ad network: fetchAd makes one
// placeholder material (media type 1, a description from the values file) and tells the registered callbacks;
// action() marks it acted on, and the next fetchAd replaces it. An unused material is kept across fetches.
package com.tool.componentbase.ad;

import android.util.Log;
import android.view.View;

import com.mobutils.android.mediation.api.IEmbeddedMaterial;
import com.tool.commercial.ads.zg.IZgAdCallback;
import com.tool.componentbase.ComponentEntry;
import com.tool.matrix_talentedme.R;

import java.util.ArrayList;
import java.util.List;

public class ZgAdHolder {

    private static final String TAG = "ZgAdHolder";
    private static final int MEDIA_TYPE_PLACEHOLDER = 1;

    private static final ZgAdHolder sInstance = new ZgAdHolder();

    private final List<IZgAdCallback> mCallbacks = new ArrayList<>();
    private IEmbeddedMaterial mMaterial;
    private boolean mActed;

    public static ZgAdHolder getInstance() {
        return sInstance;
    }

    // The flag is the mediation SDK's; the stand-in holds one material for every caller.
    public IEmbeddedMaterial getMaterial(boolean flag) {
        return mMaterial;
    }

    public void fetchAd(boolean flag) {
        if (mMaterial == null || mActed) {
            String description = ComponentEntry.getAdapter().getAppContext().getString(R.string.stub_zg_ad_description);
            mMaterial = new PlaceholderMaterial(MEDIA_TYPE_PLACEHOLDER, description);
            mActed = false;
            Log.i(TAG, "fetched material: " + description);
        }
        for (IZgAdCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onAdLoaded();
        }
    }

    public void addAdCallBack(IZgAdCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeCallback(IZgAdCallback callback) {
        mCallbacks.remove(callback);
    }

    // Opens the ad: the stand-in has nothing to open, so it logs and marks the material used.
    public void action(View view) {
        if (mMaterial == null) {
            return;
        }
        Log.i(TAG, "acted on material: " + mMaterial.getDescription());
        mActed = true;
    }

    private static class PlaceholderMaterial implements IEmbeddedMaterial {
        private final int mMediaType;
        private final String mDescription;

        PlaceholderMaterial(int mediaType, String description) {
            mMediaType = mediaType;
            mDescription = description;
        }

        @Override
        public int getMediaType() {
            return mMediaType;
        }

        @Override
        public String getDescription() {
            return mDescription;
        }
    }
}
