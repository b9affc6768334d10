/*
 * Builds the allusion page for a 1-based position. A stored date and a stored day counter advance
 * the counter once per calendar day. The counter selects a three-entry window into twelve titles
 * and contents, and the resulting resource IDs go to the attached view.
 */
package com.tool.supertalent.allusion;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.matrixbase.mvp.presenter.BasePresenter;
import com.earn.matrix_callervideo.a_2;
import com.tool.supertalent.R;
import com.tool.componentbase.utils.DateUtil;

public class AllusionPresenter extends BasePresenter<AllusionContract.IView, AllusionContract.IModel> implements AllusionContract.IPresenter {
    private Context mCtx;

    public AllusionPresenter(Context context) {
        this.mCtx = context;
    }

    @Override
    public AllusionContract.IModel createModel() {
        return null;
    }

    @Override
    public void getAllusionData(int index) {
        String today = DateUtil.today();
        // Date of the last counter advance; the empty default means nothing has been stored yet.
        String lastUpdateDate = PrefUtil.getKeyString(a_2.a(""), "");
        int lastUpdateLastItemIndex = PrefUtil.getKeyInt(a_2.a(""), 0);
        int startItemIndex = 0;
        if (TextUtils.isEmpty(lastUpdateDate)) {
            //第一次进入
            PrefUtil.setKey(a_2.a(""), today);
            PrefUtil.setKey(a_2.a(""), 0);
        } else {
            // Any date other than the stored one advances the counter by exactly one, however many
            // days have passed.
            if (!lastUpdateDate.equals(today)) {
                //转日
                PrefUtil.setKey(a_2.a(""), today);
                lastUpdateLastItemIndex++;
                PrefUtil.setKey(a_2.a(""), lastUpdateLastItemIndex);
            }
            // Each day shifts the window by three entries; for example, counter 3 gives start 9.
            startItemIndex = lastUpdateLastItemIndex * 3;
        }

        AllusionPageInfo allusionPageInfo = new AllusionPageInfo();
        // The title image follows the position only, not the daily rotation.
        allusionPageInfo.titleImageId = getResourceId(R.array.super_allusion_title_images, index);

        // Wraps into 1..12. For example, start 9 with position 3 gives 12 % 12 = 0, which maps to
        // 12, while position 1 gives 10.
        int itemIndex = (startItemIndex + index) % 12;
        if (itemIndex == 0) {
            itemIndex = 12;
        }
        allusionPageInfo.allusionTitleId = getResourceId(R.array.super_allusion_titles, itemIndex);
        allusionPageInfo.allusionContentId = getResourceId(R.array.super_allusion_contents, itemIndex);

        if (getView() != null) {
            getView().updateData(allusionPageInfo);
        }
    }

    // Entries and items count from 1 in the typed arrays of res/values/arrays.xml
    private int getResourceId(int arrayId, int position) {
        TypedArray array = mCtx.getResources().obtainTypedArray(arrayId);
        // Converts to the 0-based index; a missing entry yields 0.
        int id = array.getResourceId(position - 1, 0);
        array.recycle();
        return id;
    }
}
