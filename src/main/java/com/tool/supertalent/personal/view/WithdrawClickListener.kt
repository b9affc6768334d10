/*
 * Handles clicks on the header's withdraw icon for a HeadNavigationView. onClick builds a join
 * point and hands TracerAspect's around advice a WithdrawClickClosure holding this listener, the
 * view and that join point. The closure's run casts them back in that order and calls onClickBody.
 * preClinit runs from the companion init and fills the static part that onClick reads.
 */
package com.tool.supertalent.personal.view

import android.view.View
import androidx.core.util.Pair
import com.cloud.autotrack.tracer.aspect.TracerAspect
import com.earn.matrix_callervideo.ScrambledStrings
import com.tool.componentbase.StatRec
import d.a.a.b.JoinPointFactory
import org.aspectj.lang.JoinPoint

internal class WithdrawClickListener(
    private val navigationView: HeadNavigationView) : View.OnClickListener {
    companion object {

        @JvmStatic
        fun onClickBody(clickListener: WithdrawClickListener, v: View?, joinPoint: JoinPoint) {
            clickListener.navigationView.mOnHeadNavigationListener?.onWithdrawClick(v!!)
            StatRec.record(ScrambledStrings.get(""), ScrambledStrings.get(""),
                Pair(ScrambledStrings.get(""), clickListener.navigationView.sourceFrom))
        }

        // Builds the static join point used to trace onClick
        @JvmStatic
        fun preClinit() {
            val factory = JoinPointFactory(ScrambledStrings.get(""), WithdrawClickListener::class.java)
            joinPointStatic0 = factory.makeStaticPart(
                ScrambledStrings.get(""),
                factory.makeMethodSig(
                    ScrambledStrings.get(""), ScrambledStrings.get(""),
                    ScrambledStrings.get(""), ScrambledStrings.get(""), ScrambledStrings.get(""),
                    "", ScrambledStrings.get("")
                ),
                43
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
            WithdrawClickClosure(
                arrayOf(
                    this,
                    v, joinPoint
                )
            ).linkClosureAndJoinPoint(69648)
        )
    }
}
