/*
 * Shows the wrong-answer dialog, letting the player either revive or move on to the next question,
 * and reports the choice through OnAnswerReliveListener. The confirm frame revives at once, while
 * the next-question label unlocks only after a short countdown. A full-screen video ad can stand
 * between the player and the next question, and whether it does depends on Controller settings and
 * a stored counter. Both video kinds reward through onVideoReward, and the isFullAd flag decides
 * which one paid out. The adapter is built in init, so it exists before onCreate wires the clicks.
 */
package com.tool.supertalent.answer.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.daltedex.base.tplog.TLog
import com.daltedex.dialer.base.pref.PrefUtil
import com.daltedex.dialer.base.ui.AnimateUtils
import com.daltedex.matrixbase.utils.ContextUtil
import com.earn.matrix_callervideo.a_2
import com.tool.commercial.ads.view.AdContainer
import com.tool.componentbase.StatRec
import com.tool.componentbase.ad.videoad.VideoAdAdapter
import com.tool.componentbase.ad.videoad.VideoRequestCallback
import com.tool.componentbase.ad.views.VideoLoadingDialog
import com.tool.controller.Controller
import com.tool.supertalent.R
import com.tool.supertalent.TestOnly
import com.tool.supertalent.answer.contract.AnswerWrongContract
import com.tool.supertalent.answer.presenter.AnswerWrongPresenter
import com.tool.supertalent.commercial.AdsConstant
import com.tool.supertalent.common.BaseAdDialog

class AnswerWrongDialog(context: Context, internal val recordMap: HashMap<String, Any?>,
                        internal val callback: OnAnswerReliveListener) : BaseAdDialog<AnswerWrongContract.IPresenter>(context), AnswerWrongContract.IView {

    protected var fullAdPresenter: VideoAdAdapter? = null
    var isFullAd = false

    /**
     * True when the Controller enables full video with a positive count and the stored counter is
     * a positive multiple of it. With a count of 3, a stored 6 passes, while 4 or 0 fail; the
     * count > 0 check keeps the modulo from dividing by zero.
     */
    internal fun canShowFullVideo(): Boolean {
        Log.i(a_2.a(""), a_2.a("")
                + PrefUtil.getKeyInt(a_2.a(""), 0))

        return if (TestOnly.TEST_FULL) true else (Controller.getInst().isFullVideoEnable() && Controller.getInst().getFullVideoCount() > 0
                && PrefUtil.getKeyInt(a_2.a(""), 0) > 0
                && PrefUtil.getKeyInt(a_2.a(""), 0) % Controller.getInst().getFullVideoCount() == 0)
    }

    /**
     * Shared by the recursive ticks of countDownClose, which lower it once per second.
     */
    internal var countDown = 3

    // Ticks the countdown once per second; at the end the label becomes a "next question" button.
    internal fun countDownClose(closeTv: TextView) {
        closeTv.text = String.format(a_2.a(""), countDown)
        closeTv.postDelayed({
            // From 3 the label shows 3, then 2, then 1, each for about a second, and then becomes
            // the button.
            if (countDown <= 1) {
                closeTv.text = context.getString(R.string.super_next_question)
                closeTv.setOnClickListener {
                    StatRec.recordEvent(a_2.a(""), a_2.a(""), HashMap(recordMap))
                    // Re-checked on each click. The adapter exists only if this also held when the
                    // dialog was built.
                    if (canShowFullVideo()) {
                        if (fullAdPresenter != null) {
                            fullAdPresenter!!.requestAd()
                        }
                    } else {
                        dismiss()
                        callback.onNextQuestion()
                    }
                }

            } else {
                closeTv.text = String.format(a_2.a(""), --countDown)
                countDownClose(closeTv)
            }
        }, 1000)
    }

    init {
        initFullVideoAd()
    }

    private fun initFullVideoAd() {
        // When full video is off at construction, fullAdPresenter stays null and every later
        // requestAd call is skipped.
        if (!canShowFullVideo()) {
            return
        }
        val activity = ContextUtil.getActivityFromDialog(context)
        TLog.w(TAG, a_2.a(""))
        fullAdPresenter = VideoAdAdapter(activity, AdsConstant.TU_FULL_VIDEO_ANSWER, object : VideoRequestCallback() {
            override fun onAdShow() {
                super.onAdShow()
                StatRec.record(a_2.a(""),
                        a_2.a(""))
            }

            override fun onReward() {
                super.onReward()
                // Set before onVideoReward so the reward goes to the next-question branch rather
                // than revive.
                isFullAd = true
                onVideoReward()
            }
        })
        fullAdPresenter!!.setLoadingDialog(VideoLoadingDialog(context))
    }

    override fun getAdContainer(): AdContainer {
        return findViewById(R.id.ad_view_container)
    }

    override fun getAdHolderResId(): Int {
        return R.layout.super_ad_bbase_holder_answer_wrong_dialog
    }

    override fun getEmbedAdTu(): Int {
        return AdsConstant.getTuStream()
    }

    /**
     * The incentive video from the base dialog, whose reward reaches onVideoReward with isFullAd
     * still false.
     */
    override fun getVideoAdTu(): Int {
        return AdsConstant.TU_INCENTIVE_ANSWER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the findViewById calls below, which would return nothing without the
        // layout.
        setContentView(R.layout.super_dialog_answer_wrong)
        val closeTv = findViewById<TextView>(R.id.nextQuestionTv)
        countDownClose(closeTv)
        findViewById<FrameLayout>(R.id.confirmFl)
                .startAnimation(AnimateUtils.animationScale())
        findViewById<FrameLayout>(R.id.confirmFl)
                .setOnClickListener {
                    TLog.w(TAG, a_2.a(""))
                    StatRec.recordEvent(a_2.a(""), a_2.a(""), HashMap(recordMap))
                    callback.onRelive()
                    dismiss()
                }
        // The background image gets a tap handler only when full video is allowed at creation.
        if (canShowFullVideo()) {
            findViewById<ImageView>(R.id.wrongBgIv).setOnClickListener {
                if (fullAdPresenter != null) {
                    fullAdPresenter!!.requestAd()
                }
            }
        }
        StatRec.recordEvent(a_2.a(""), a_2.a(""), HashMap(recordMap))
    }

    override fun onVideoReward() {
        super.onVideoReward()
        TLog.w(TAG, a_2.a("")
                + isFullAd)
        // False for the incentive video, which revives. True only after the full-screen video,
        // which advances.
        if (isFullAd) {
            StatRec.recordEvent(a_2.a(""), a_2.a(""), HashMap(recordMap))
            callback.onNextQuestion()
            dismiss()
        } else {
            StatRec.recordEvent(a_2.a(""), a_2.a("")
                    , HashMap(recordMap))
            callback.onRelive()
            dismiss()
        }
    }

    override fun createPresenter(): AnswerWrongContract.IPresenter {
        return AnswerWrongPresenter()
    }

}
