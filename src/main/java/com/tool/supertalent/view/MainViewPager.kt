/*
 * Lets swiping be turned off: with canScroll false, neither touch handler of the ViewPager runs,
 * so a drag can't change the page.
 */
package com.tool.supertalent.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Home pager; swiping between pages is off while canScroll is false.
 */
class MainViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var canScroll: Boolean = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // && short-circuits, so with canScroll false the pager's own handling is skipped and false
        // is returned.
        return canScroll && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onInterceptTouchEvent(ev)
    }
}
