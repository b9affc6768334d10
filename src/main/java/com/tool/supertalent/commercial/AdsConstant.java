/*
 * Supplies ad placement ids, picking one of two fixed ids for a placement from stored preferences.
 */
package com.tool.supertalent.commercial;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.earn.matrix_callervideo.a_2;
import com.tool.componentbase.utils.ManifestMetaInfoUtil;
import com.tool.supertalent.base.SuperEntry;

public class AdsConstant {

    /**
     * Computed when the class first loads, and SuperEntry.getAppContext throws if SuperEntry.init
     * has not run, so class initialization would fail.
     */
    public static final int MATRIX_FATE_TU_PREFIX = ManifestMetaInfoUtil.getTuPrefix(SuperEntry.getAppContext());
    private static final int TU_START_UP_SPLASH = 117026;
    public static final int TU_START_UP_SPLASH_VIVO = 117028;
    public static final int TU_FULL_VIDEO_ANSWER = 117050;
    public static final int TU_STREAM_ANSWER = 117030;
    private static final int TU_STREAM_ANSWER_VIVO = 117031;
    /**
     * Offset from the manifest prefix, e.g. a prefix of 117000 gives 117080.
     */
    public static final int TU_INCENTIVE_ANSWER = MATRIX_FATE_TU_PREFIX + 80;

    /**
     * The second id is chosen when either a preference key exists or a stored string matches an
     * expected value; any exception falls back to 117026.
     */
    public static int getTuSplash() {
        try {
            boolean vivo = PrefUtil.containsKey(a_2.a("")) ||
                    a_2.a("").equals(PrefUtil.getKeyString(a_2.a(""), a_2.a("")));
            TLog.i(AdsConstant.class, a_2.a(""), vivo);
            return vivo ? TU_START_UP_SPLASH_VIVO : TU_START_UP_SPLASH;
        } catch (Exception e) {
            e.printStackTrace();
            return TU_START_UP_SPLASH;
        }
    }

    /**
     * Same test as getTuSplash, with 117030 as the fallback.
     */
    public static int getTuStream() {
        try {
            boolean vivo = PrefUtil.containsKey(a_2.a("")) ||
                    a_2.a("").equals(PrefUtil.getKeyString(a_2.a(""), a_2.a("")));
            TLog.i(AdsConstant.class, a_2.a(""), vivo);
            return vivo ? TU_STREAM_ANSWER_VIVO : TU_STREAM_ANSWER;
        } catch (Exception e) {
            e.printStackTrace();
            return TU_STREAM_ANSWER;
        }
    }
}
