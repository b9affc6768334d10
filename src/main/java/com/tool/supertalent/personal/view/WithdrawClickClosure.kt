package com.tool.supertalent.personal.view

import android.view.View
import d.a.a.a.AspectClosure
import org.aspectj.lang.JoinPoint

class WithdrawClickClosure(passedState: Array<out Any?>) : AspectClosure(passedState) {

    // Runs the original click body with the captured listener, view and join point
    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        WithdrawClickListener.onClickBody(
            state[0] as WithdrawClickListener,
            state[1] as View?, state[2] as JoinPoint
        )
        return null
    }
}
