package com.tool.supertalent.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tool.supertalent.R

/**
 * Title bar: a back button (id le) with its word, and a centred title.
 */
class HeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    fun interface IActionCallback {
        fun onBackClick()
    }

    private val backIv: ImageView
    private val titleTv: TextView

    init {
        View.inflate(context, R.layout.super_view_head, this)
        backIv = findViewById(R.id.le)
        titleTv = findViewById(R.id.tv_head_title)
        // The word shows with its button only: the settings tab hides the button
        val backTv = findViewById<TextView>(R.id.tv_head_back)
        viewTreeObserver.addOnPreDrawListener { backTv.visibility = backIv.visibility; true }
    }

    fun initData(title: String, cb: IActionCallback) {
        titleTv.text = title
        backIv.setOnClickListener {
            cb.onBackClick()
            (context as? Activity)?.finish()
        }
    }

    // When immersive, the bar reaches under the status bar: pad its top by the status bar height + extraTopDp
    fun setImmersiveTitleBar(activity: Activity?, immersive: Boolean, extraTopDp: Int) {
        if (!immersive) {
            return
        }
        val res = (activity ?: context).resources
        val statusBarId = res.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (statusBarId > 0) res.getDimensionPixelSize(statusBarId) else 0
        val extra = (extraTopDp * res.displayMetrics.density).toInt()
        setPadding(paddingLeft, paddingTop + statusBarHeight + extra, paddingRight, paddingBottom)
    }
}
