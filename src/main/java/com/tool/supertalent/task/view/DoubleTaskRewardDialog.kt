/*
 * Dialog that shows a task reward and lets the user claim it in one of two ways: close it after a
 * short countdown, or watch a video ad started from the animated button. Each path builds a
 * GetRewardReqBean, keeps it in mGetRewardReqBean and sends it through the presenter's getReward.
 * When the reward arrives, onRewardSuccess reads that stored bean's times_type to decide which
 * listener callback to fire, then dismisses the dialog.
 */
package com.tool.supertalent.task.view

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.FrameLayout
import android.widget.TextView

import com.daltedex.base.tplog.TLog
import com.daltedex.dialer.base.stat.StatRecorder
import com.daltedex.dialer.base.ui.AnimateUtils
import com.earn.matrix_callervideo.a_2
import com.tool.commercial.ads.view.AdContainer
import com.tool.componentbase.StatRec
import com.tool.supertalent.R
import com.tool.supertalent.commercial.AdsConstant
import com.tool.supertalent.common.BaseAdDialog
import com.tool.supertalent.common.OnDialogClickListener
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.contract.IDoubleRewardContract
import com.tool.supertalent.task.presenter.DoubleRewardPresent
import com.tool.supertalent.utils.retainDecimal

class DoubleTaskRewardDialog(
    context: Context,
    private val taskId: String,
    private val rewardValue: Int,
    private val onDialogClickListener: OnDialogClickListener<Int>?
): BaseAdDialog<IDoubleRewardContract.IPresenter>(context), IDoubleRewardContract.IView {

    /**
     * Holds the last claim request so the success callback can tell which path sent it.
     */
    private var mGetRewardReqBean: GetRewardReqBean? = null

    /**
     * Starting at 3, the text shows 3, then 2 and 1 a second apart, and the close action is
     * enabled on the third tick.
     */
    private var countDown = 3

    // Shows the remaining seconds and ticks once per second; at the end the text becomes a close button.
    private fun countDownClose(closeTv: TextView) {
        closeTv.text = String.format(a_2.a(""), countDown)

        // Each tick re-posts itself through the recursive call below until countDown reaches 1.
        closeTv.postDelayed({
            if (countDown <= 1) {
                closeTv.text = a_2.a("")
                closeTv.setOnClickListener {
                    // times_type 0 marks a plain close, which onRewardSuccess routes to
                    // onClickClose.
                    mGetRewardReqBean = GetRewardReqBean(taskId,0,0)
                    mPresenter.getReward(mGetRewardReqBean!!)
                }
            } else {
                countDown--

                closeTv.text = String.format(a_2.a(""), countDown)
                countDownClose(closeTv)
            }
        }, 1000 )
    }

    /**
     * These overrides supply the container, holder layout and ad ids that BaseAdDialog asks for.
     */
    override fun getAdContainer(): AdContainer {
        return findViewById(R.id.ad_view_container)
    }

    override fun getAdHolderResId(): Int {
        return R.layout.super_ad_bbase_holder_answer_wrong_dialog
    }

    override fun getEmbedAdTu(): Int {
        return AdsConstant.getTuStream()
    }

    override fun getVideoAdTu(): Int {
        return AdsConstant.TU_INCENTIVE_ANSWER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.super_dialog_task_get_reward)

        val closeBtn = findViewById<TextView>(R.id.btn_next)
        countDownClose(closeBtn)
        findViewById<FrameLayout>(R.id.btn_bg).startAnimation(AnimateUtils.animationScale())
        findViewById<FrameLayout>(R.id.btn_bg).setOnClickListener {
            // If no reward ad presenter exists, the click still records the stat but requests
            // nothing.
            getRewardAdPresenter()?.requestAd()
            StatRec.record(StatRecorder.PATH_TASK, a_2.a(""))
        }

        // rewardValue is divided by 100 before formatting, so 150 becomes 1.5 here.
        val rewardStr = a_2.a("") + retainDecimal(rewardValue.toDouble() / 100) + a_2.a("")
        val rewardGetTV = findViewById<TextView>(R.id.tv_get_reward)
        val spannableStr = SpannableString(rewardStr)
        // The size span covers every character except the last, which keeps the default text size.
        spannableStr.setSpan(AbsoluteSizeSpan(com.game.baseutil.a_2.a(39.0f)), 0 ,rewardStr.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        rewardGetTV.text = spannableStr
    }

    override fun onRewardSuccess(bean: GetRwardResBean) {
        // With no stored request, the response is ignored and the dialog stays open.
        if (mGetRewardReqBean != null) {
            if (mGetRewardReqBean!!.times_type == 0) {
                onDialogClickListener?.onClickClose()
            } else {
                onDialogClickListener?.onClickConfirm(bean.reward_cash)
            }
            dismiss()
        }
    }

    override fun onVideoReward() {
        super.onVideoReward()
        TLog.w(TAG, a_2.a(""))
        // times_type 1 marks a claim earned by the video, which onRewardSuccess routes to
        // onClickConfirm with reward_cash.
        mGetRewardReqBean = GetRewardReqBean(taskId, 1,0)
        mPresenter.getReward(mGetRewardReqBean!!)
    }

    override fun createPresenter(): DoubleRewardPresent {
        return DoubleRewardPresent()
    }
}
