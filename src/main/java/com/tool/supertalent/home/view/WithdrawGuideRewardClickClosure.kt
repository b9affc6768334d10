package com.tool.supertalent.home.view

import android.view.View
import d.a.a.a.AspectClosure
import org.aspectj.lang.JoinPoint

class WithdrawGuideRewardClickClosure(passedState: Array<out Any?>) : AspectClosure(passedState) {

    // Runs the original click body with the captured listener, clicked view and join point
    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        WithdrawGuideRewardClickListener.onClickBody(
            state[0] as WithdrawGuideRewardClickListener,
            state[1] as View?, state[2] as JoinPoint
        )
        return null
    }
}
