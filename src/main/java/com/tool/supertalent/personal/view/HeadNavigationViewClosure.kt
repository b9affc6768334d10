package com.tool.supertalent.personal.view

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class HeadNavigationViewClosure(passedState: Array<out Any?>) : AroundClosure(passedState) {

    // Runs the original click body with the captured view, clicked view and join point
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        HeadNavigationView.onClickBody(
            state[0] as HeadNavigationView,
            state[1] as View?, state[2] as JoinPoint
        )
        return null
    }
}
