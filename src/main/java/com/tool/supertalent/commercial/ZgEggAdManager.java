/*
 * Decides whether to show the egg ad dialog and reports a finished egg task so its cash reward can
 * be shown. showDialog runs a chain of gates: a live activity, a ready ad material, a remote count
 * limit, a stored switch, today's count and a stored total. Only after all of them pass does it
 * show ZgAdDialog and raise the per-day counter. That counter lives under a preference key
 * formatted with today's date, so each day starts from zero.
 */
package com.tool.supertalent.commercial;

import android.app.Activity;
import android.text.TextUtils;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.net.IResponse;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.matrixbase.utils.ContextUtil;
import com.earn.matrix_callervideo.a_2;
import com.mobutils.android.mediation.api.IEmbeddedMaterial;
import com.tool.commercial.ads.zg.IZgAdCallback;
import com.tool.commercial.ads.zg.ZgAdDialog;
import com.tool.commercial.ads.zg.ZgAwardDialog;
import com.tool.componentbase.ad.ZgAdHolder;
import com.tool.componentbase.utils.DateUtil;
import com.tool.controller.Controller;
import com.tool.supertalent.base.SuperServiceHolder;
import com.tool.supertalent.task.bean.GetRewardReqBean;
import com.tool.supertalent.task.bean.GetRwardResBean;
import com.tool.supertalent.utils.NumberUtil;

import org.jetbrains.annotations.NotNull;

public class ZgEggAdManager {

    public static final String TAG = a_2.a("");
    private static String sLastSource;

    private static final String KEY_ZG_EGG_DAILY_SHOW = a_2.a("");

    /**
     * Either argument may be null, which leaves that stored value untouched.
     */
    public static void writeCache(Boolean canShow, Integer countMx) {
        TLog.i(TAG, a_2.a(""), canShow, countMx);
        try {
            if (canShow != null) {
                PrefUtil.setKey(a_2.a(""), canShow);
            }
            if (countMx != null) {
                PrefUtil.setKey(a_2.a(""), countMx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDialog(Activity activity, String source, IZgAdCallback callback) {
        TLog.i(TAG, a_2.a("") + source);
        TLog.i(TAG, a_2.a("") + sLastSource);

        // Recorded before any gate, so even a call that shows nothing becomes the last source.
        sLastSource = source;

        if (!ContextUtil.activityIsAlive(activity)) {
            TLog.i(TAG, a_2.a(""));
            return;
        }
        IEmbeddedMaterial embeddedMaterial = ZgAdHolder.getInstance().getMaterial(true);
        if (embeddedMaterial == null) {
            TLog.i(TAG, a_2.a(""));
            return;
        }
        // 广告开关为 0，则不展示
        String result = Controller.getInst().getResult(a_2.a(""));
        TLog.i(TAG, a_2.a(""), result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            // 彩蛋广告开关
            if (!PrefUtil.getKeyBoolean(a_2.a(""), true)) {
                TLog.e(TAG, a_2.a(""));
                return;
            }
            // A non-numeric controller result throws here, and the catch block ends the call
            // without showing anything.
            int maxCount = Integer.valueOf(result);
            if (maxCount == 0) {
                TLog.e(TAG, a_2.a(""));
                return;
            }
            int shownCount = getShownCount();
            TLog.i(TAG, a_2.a(""), DateUtil.today(), shownCount);
            // E.g. a limit of 3 with 3 already shown today stops here.
            if (shownCount >= maxCount) {
                TLog.e(TAG, a_2.a(""));
                return;
            }
            int totalCount = PrefUtil.getKeyInt(a_2.a(""), 0);
            TLog.i(TAG, a_2.a(""), totalCount);
            // the limit depends on the material's media type
            if (embeddedMaterial.getMediaType() == 0 && totalCount >= 27500) {
                TLog.e(TAG, a_2.a(""));
                return;
            } else if (embeddedMaterial.getMediaType() != 0 && totalCount >= 27700) {
                TLog.e(TAG, a_2.a(""));
                return;
            }
            // 展示
            new ZgAdDialog(activity, callback).show();
            // Counted after the dialog is built and shown, so an exception while doing that leaves
            // today's count unchanged.
            addShownCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void addShownCount() {
        int current = getShownCount();
        TLog.i(TAG, a_2.a(""), current, current + 1);
        // Reading and writing both format the key with DateUtil.today(), so counts from other days
        // are never read.
        PrefUtil.setKey(String.format(KEY_ZG_EGG_DAILY_SHOW, DateUtil.today()), current + 1);
    }

    public static int getShownCount() {
        return PrefUtil.getKeyInt(String.format(KEY_ZG_EGG_DAILY_SHOW, DateUtil.today()), 0);
    }

    public static void finishZgTask(Activity activity, String taskId) {
        TLog.i(TAG, a_2.a(""), taskId);
        // The task id plus the fixed values 0 and -1 build the request, and the next ad is fetched
        // right after the request is sent, without waiting for its result.
        SuperServiceHolder.Companion.finishTask(new GetRewardReqBean(taskId, 0, -1), new IResponse<GetRwardResBean>() {
            @Override
            public void onSuccess(@NotNull GetRwardResBean ret) {
                if (ret != null && ContextUtil.activityIsAlive(activity)) {
                    // reward_cash is divided by 100, e.g. 250 becomes 2.5, before it is rounded
                    // for the award dialog.
                    float num = ret.reward_cash / 100.0f;
                    new ZgAwardDialog(activity, String.format(a_2.a(""), NumberUtil.getRoundingNum(num))).show();
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {

            }
        });

        // fetch next ad
        ZgAdHolder.getInstance().fetchAd(true);
    }
}
