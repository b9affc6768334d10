/*
 * Shows a reward dialog whose lower button unlocks after a short countdown and whose highlighted
 * button can be tapped at once; both tapped paths ask the presenter for a reward. Each request is
 * remembered in mGetRewardReqBean so that onRewardSuccess can choose between closing through the
 * listener and confirming with the returned cash. A rewarded video goes through onVideoReward, and
 * an optional full-screen video goes through fullAdPresenter. All of these paths are gated by
 * canShowFullVideo, and the dialog destroys the full-screen adapter when it is dismissed.
 */
package com.tool.supertalent.task.view

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.daltedex.base.tplog.TLog
import com.daltedex.dialer.base.ui.AnimateUtils
import com.daltedex.matrixbase.utils.ContextUtil
import com.earn.matrix_callervideo.a_2
import com.tool.commercial.ads.view.AdContainer
import com.tool.componentbase.StatRec
import com.tool.componentbase.ad.videoad.VideoAdAdapter
import com.tool.componentbase.ad.videoad.VideoRequestCallback
import com.tool.componentbase.ad.views.VideoLoadingDialog
import com.tool.supertalent.R
import com.tool.supertalent.answer.model.AnswerResp
import com.tool.supertalent.commercial.AdsConstant
import com.tool.supertalent.common.BaseAdDialog
import com.tool.supertalent.common.OnDialogClickListener
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.contract.IDoubleRewardContract
import com.tool.supertalent.task.presenter.DoubleRewardPresent
import java.util.HashMap

class DoubleRewardDialog(context: Context, private val taskId: String, private var questionId: Int? = null, private val level: Int? = null, private val answerResp: AnswerResp, private val recordMap: HashMap<String, Any?>?, private val onDialogClickListener: OnDialogClickListener<Int>?) : BaseAdDialog<IDoubleRewardContract.IPresenter>(context), IDoubleRewardContract.IView {
    /**
     * Stays null unless initFullVideoAd creates it, so every use goes through a safe call.
     */
    protected var fullAdPresenter: VideoAdAdapter? = null
    /**
     * Holds the last reward request sent; onRewardSuccess reads its times_type to decide how to
     * finish.
     */
    private var mGetRewardReqBean: GetRewardReqBean? = null
    /**
     * Seconds left before the lower button unlocks; it counts down from 3 and is never reset.
     */
    private var countDown = 3
    /**
     * Set once a full-screen video grants its reward; onRewardSuccess uses it to choose which stat
     * event to record.
     */
    var isFullAd = false

    override fun createPresenter() = DoubleRewardPresent()


    /**
     * Recursive timer. With the start value of 3, the label shows 3, then 2 after one second, then
     * 1 after two seconds; the third tick finds countDown equal to 1 and installs the click
     * listener, about three seconds after onCreate.
     */
    private fun countDownClose(closeTv: TextView) {
        val format = a_2.a("")
        closeTv.text = String.format(format, countDown)
        // Ticks once per second; when the countdown ends the button becomes clickable
        closeTv.postDelayed({
            if (countDown <= 1) {
                closeTv.text = a_2.a("")
                closeTv.setOnClickListener {
                    StatRec.recordEvent(a_2.a(""), a_2.a(""), HashMap(recordMap))
                    if (canShowFullVideo()) {
                        fullAdPresenter?.requestAd()
                    } else {
                        // A null questionId is sent as 0, and times_type 0 is used here, whereas
                        // onVideoReward uses 1.
                        mGetRewardReqBean = GetRewardReqBean(taskId, 0, questionId ?: 0)
                        mPresenter.getReward(mGetRewardReqBean!!)
                    }
                }
            } else {
                countDown--
                closeTv.text = String.format(format, countDown)
                countDownClose(closeTv)
            }
        }, 1000L)
    }

    /**
     * This block runs after the fullAdPresenter initializer because it is declared below it, so
     * the adapter it assigns is not reset to null.
     */
    init {
        initFullVideoAd()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.super_dialong_get_reward)
        val btnNextTv = findViewById<TextView>(R.id.btn_next)
        countDownClose(btnNextTv)

        findViewById<FrameLayout>(R.id.btn_bg).startAnimation(AnimateUtils.animationScale())

        // Unlike the countdown button, this button is clickable right away.
        findViewById<FrameLayout>(R.id.btn_bg).setOnClickListener {
            if (canShowFullVideo()) {
                fullAdPresenter?.requestAd()
            } else {
                mGetRewardReqBean = GetRewardReqBean(taskId, 0, questionId ?: 0)
                mPresenter.getReward(mGetRewardReqBean!!)
            }
        }

        if (canShowFullVideo()) {
            findViewById<ImageView>(R.id.bg).setOnClickListener {
                fullAdPresenter?.requestAd()
            }
        }

        StatRec.recordEvent(a_2.a(""), a_2.a(""), HashMap(recordMap))
    }

    /**
     * If no request was ever stored, nothing happens here and the dialog stays open. A times_type
     * of 0 only closes through the listener, while any other value reports reward_cash as a
     * confirm.
     */
    override fun onRewardSuccess(bean: GetRwardResBean) {
        mGetRewardReqBean?.let {
            if (it.times_type == 0) {
                onDialogClickListener?.onClickClose()
            } else {
                if (isFullAd) {
                    StatRec.recordEvent(a_2.a(""), a_2.a(""), HashMap(recordMap))
                } else {
                    StatRec.recordEvent(a_2.a(""), a_2.a(""), HashMap(recordMap))
                }
                onDialogClickListener?.onClickConfirm(bean.reward_cash)
            }
            dismiss()
        }
    }

    override fun getAdHolderResId(): Int {
        return R.layout.super_ad_bbase_holder_answer_wrong_dialog
    }

    override fun getAdContainer(): AdContainer {
        return findViewById(R.id.ad_view_container)
    }

    override fun getEmbedAdTu(): Int {
        return AdsConstant.getTuStream()
    }

    override fun getVideoAdTu(): Int {
        return AdsConstant.TU_INCENTIVE_ANSWER
    }


    private fun initFullVideoAd() {
        if (!canShowFullVideo()) return
        // The video adapter needs the hosting activity, not the dialog's own context.
        val activity = ContextUtil.getActivityFromDialog(context)
        TLog.w(TAG, a_2.a(""))
        val fullAdPresenter = VideoAdAdapter(activity, AdsConstant.TU_FULL_VIDEO_ANSWER, object : VideoRequestCallback() {
            override fun onAdShow() {
                super.onAdShow()
                StatRec.record(a_2.a(""), a_2.a(""))
            }

            override fun onReward() {
                super.onReward()
                this@DoubleRewardDialog.onVideoReward()
                // The flag is set only after onVideoReward has already sent the request.
                isFullAd = true
            }
        })
        fullAdPresenter.setLoadingDialog(VideoLoadingDialog(context))
        this.fullAdPresenter = fullAdPresenter
    }


    /**
     * Builds the times_type 1 request, which makes onRewardSuccess confirm with the cash instead
     * of closing.
     */
    override fun onVideoReward() {
        super.onVideoReward()
        TLog.w(TAG, a_2.a(""))
        mGetRewardReqBean = GetRewardReqBean(taskId, 1, questionId ?: 0)
        mPresenter.getReward(mGetRewardReqBean!!)
    }
    fun canShowFullVideo(): Boolean {
        return false
    }


    /**
     * The adapter is destroyed after the dialog closes; if it was never created, the safe call
     * skips this step.
     */
    override fun dismiss() {
        super.dismiss()
        fullAdPresenter?.destroy()
    }
}
