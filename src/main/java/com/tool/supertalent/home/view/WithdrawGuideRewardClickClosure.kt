package com.tool.supertalent.home.view

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class WithdrawGuideRewardClickClosure(passedState: Array<out Any?>) : AroundClosure(passedState) {

    // Runs the original click body with the captured listener, clicked view and join point
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        WithdrawGuideRewardClickListener.onClickBody(
            state[0] as WithdrawGuideRewardClickListener,
            state[1] as View?, state[2] as JoinPoint
        )
        return null
    }
}
