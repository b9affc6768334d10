/*
 * Shows the user's cash and grade progress in a header and forwards clicks to an
 * OnHeadNavigationListener. The constructor inflates the layout and wires three views: the
 * withdraw icon goes to a WithdrawClickListener, while the progress bar and level text go to this
 * view's own onClick. Callers push data through updateData, which fills the cash text and, when
 * grade data is present, the grade widgets. Grade clicks pass through TracerAspect's around advice
 * into onClickBody, which records a stat tagged with sourceFrom and then calls the listener.
 */
package com.tool.supertalent.personal.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.util.Pair
import com.cloud.autotrack.tracer.aspect.TracerAspect
import com.daltedex.dialer.base.baseutil.LottieAnimUtils
import com.daltedex.dialer.base.ui.AnimationUtil
import com.daltedex.matrixbase.view.CycleProgressBar
import com.earn.matrix_callervideo.ScrambledStrings
import com.tool.componentbase.StatRec
import com.tool.supertalent.R
import com.tool.supertalent.grade.model.GradeInfo
import com.tool.supertalent.personal.model.UserInfo
import com.tool.supertalent.utils.retainDecimal
import d.a.a.b.JoinPointFactory
import com.airbnb.lottie.LottieAnimationView
import android.widget.TextView
import org.aspectj.lang.JoinPoint

class HeadNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),  View.OnClickListener {

    init {
        View.inflate(context, R.layout.super_view_head_navigation, this)

        findViewById<View>(R.id.withdrawIv).setOnClickListener(WithdrawClickListener(this))
        findViewById<CycleProgressBar>(R.id.cycleProgressBar).setOnClickListener(this)
        findViewById<TextView>(R.id.gradeLevelTv).setOnClickListener(this)
    }
    private var mUserInfo: UserInfo? = null
    var mOnHeadNavigationListener: OnHeadNavigationListener? = null
    /**
     * Must be assigned before any grade or withdraw click, because both click bodies read it when
     * they record the stat event.
     */
    lateinit var sourceFrom:String

    /**
     * Stores the user and refreshes the header. A null grade_info leaves the level text and
     * progress bar showing whatever they held before.
     */
    fun updateData(userInfo: UserInfo){
        this.mUserInfo = userInfo
        updateTotalCash(userInfo.total_cash)
        userInfo.grade_info?.let {
            updateGradeInfo(it)
        }
    }


    private fun updateGradeInfo(gradeInfo: GradeInfo) {
        findViewById<TextView>(R.id.gradeLevelTv).text = gradeInfo.grade_level.toString()
        // The bar is built from the next level's total and the current progress. When its
        // animation ends, a Lottie animation starts on headUpgradeLav.
        findViewById<CycleProgressBar>(R.id.cycleProgressBar).setData(
            CycleProgressBar.Data.build(
                gradeInfo.next_level_total,
                gradeInfo.next_level_progress
            ),
            object : AnimationUtil.SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    LottieAnimUtils.startLottieAnim(
                        findViewById<LottieAnimationView>(R.id.headUpgradeLav),
                        ScrambledStrings.get(""),
                        false
                    )
                }
            })
    }

    private fun updateTotalCash(totalCash: Int){
        // Dividing by 100.0 keeps the fraction: 12345 becomes 123.45 before retainDecimal, whereas
        // integer division would give 123.
        findViewById<TextView>(R.id.cashTv).text = (totalCash / 100.0).retainDecimal().toString()
    }

    fun showWithdrawGuide(isShowGuide: Boolean) {
    }

    companion object {
        @JvmField
        val TAG = ScrambledStrings.get("")

        @JvmStatic
        fun onClickBody(navigationView: HeadNavigationView, v: View?, joinPoint: JoinPoint) {
            // Views are matched by equality against fresh findViewById lookups, so only the
            // progress bar and the level text act. Any other view falls through and does nothing.
            // The withdraw icon never arrives here because it has its own listener.
            when (v) {
                navigationView.findViewById<View>(R.id.cycleProgressBar), navigationView.findViewById<View>(R.id.gradeLevelTv) -> {
                    StatRec.record(ScrambledStrings.get(""), ScrambledStrings.get(""), Pair(ScrambledStrings.get(""),navigationView.sourceFrom))
                    navigationView.mOnHeadNavigationListener?.onGradeAvatarClick(v!!)
                }
            }
        }

        // Builds the static join point used to trace onClick
        @JvmStatic
        fun preClinit() {
            val factory = JoinPointFactory(ScrambledStrings.get(""), HeadNavigationView::class.java)
            joinPointStatic0 = factory.makeStaticPart(
                ScrambledStrings.get(""),
                factory.makeMethodSig(
                    ScrambledStrings.get(""), ScrambledStrings.get(""),
                    ScrambledStrings.get(""), ScrambledStrings.get(""), ScrambledStrings.get(""),
                    "", ScrambledStrings.get("")
                ),
                95
            )
        }

        init {
            preClinit()
        }

        @JvmStatic
        private var joinPointStatic0: JoinPoint.StaticPart? = null
    }

    /**
     * The array order this, v, joinPoint matches the indices that HeadNavigationViewClosure.run
     * casts back: 0 is this view, 1 is the clicked view and 2 is the join point.
     */
    override fun onClick(v: View?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStatic0, this, this, v)
        TracerAspect.aspectOf().around(
            HeadNavigationViewClosure(
                arrayOf(
                    this,
                    v, joinPoint
                )
            ).linkClosureAndJoinPoint(69648)
        )
    }
}
