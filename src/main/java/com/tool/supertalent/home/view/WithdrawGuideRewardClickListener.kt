/*
 * Handles a reward-text click on a WithdrawGuideDialog and follows the same tracing path as the
 * confirm button. onClick wraps this listener, the clicked view and a new join point in a closure
 * for TracerAspect's around advice, and onClickBody does the work. preClinit runs from the
 * companion init and fills the static part that onClick reads.
 */
package com.tool.supertalent.home.view

import android.view.View
import com.cloud.autotrack.tracer.aspect.TracerAspect
import com.earn.matrix_callervideo.ScrambledStrings
import com.tool.componentbase.StatRec
import com.tool.supertalent.R
import d.a.a.b.JoinPointFactory
import org.aspectj.lang.JoinPoint

internal class WithdrawGuideRewardClickListener(
    private val dialog: WithdrawGuideDialog
) : View.OnClickListener {
    companion object {

        @JvmStatic
        fun onClickBody(clickListener: WithdrawGuideRewardClickListener, v: View?, joinPoint: JoinPoint) {
            clickListener.dialog.listener?.onClickConfirm(R.id.tv_get_reward)
            StatRec.record(
                ScrambledStrings.get(""),
                ScrambledStrings.get("")
            )
            clickListener.dialog.dismiss()
        }

        // Builds the static join point used to trace onClick
        @JvmStatic
        fun preClinit() {
            val factory =
                JoinPointFactory(ScrambledStrings.get(""), WithdrawGuideRewardClickListener::class.java)
            joinPointStatic0 = factory.makeStaticPart(
                ScrambledStrings.get(""),
                factory.makeMethodSig(
                    ScrambledStrings.get(""),
                    ScrambledStrings.get(""),
                    ScrambledStrings.get(""),
                    ScrambledStrings.get(""),
                    ScrambledStrings.get(""),
                    "", ScrambledStrings.get("")
                ),
                35
            )
        }

        init {
            preClinit()
        }

        @JvmStatic
        private var joinPointStatic0: JoinPoint.StaticPart? = null
    }

    override fun onClick(v: View?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStatic0, this, this, v)
        TracerAspect.aspectOf().around(
            WithdrawGuideRewardClickClosure(
                arrayOf(
                    this,
                    v, joinPoint
                )
            ).linkClosureAndJoinPoint(69648)
        )
    }
}
