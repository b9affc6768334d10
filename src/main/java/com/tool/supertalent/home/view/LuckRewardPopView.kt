/*
 * Inflates a floating envelope that shows a task's cash in yuan. A click anywhere on the view is
 * logged with the latest source and passed to the listener, if one is set. updateStatus fills the
 * cash and makes the view visible; nothing here hides it again.
 */
package com.tool.supertalent.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.daltedex.base.tplog.TLog
import com.tool.supertalent.R
import com.tool.supertalent.home.model.CommonTask
import com.tool.supertalent.utils.convertRmb

/**
 * Floating luck-reward envelope; a click asks the listener for the reward.
 */
class LuckRewardPopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnLuckRewardListener {
        fun onLuckReward()
    }

    companion object {
        private const val TAG = "LuckRewardPopView"
    }

    private var listener: OnLuckRewardListener? = null
    private var source: String = ""
    private val cashTv: TextView

    init {
        // The layout is inflated with this view as its parent, so cashTv can be found right after.
        View.inflate(context, R.layout.super_view_luck_reward_pop, this)
        cashTv = findViewById(R.id.luckRewardPopCashTv)
        // The listener is set on the whole FrameLayout, so any tap on the envelope triggers it;
        // with no listener set, only the log line runs.
        setOnClickListener {
            TLog.i(TAG, "luck reward clicked, source $source")
            listener?.onLuckReward()
        }
    }

    fun setOnLuckRewardListener(l: OnLuckRewardListener) {
        listener = l
    }

    /**
     * task.cash is in cents: for example, 250 shows as "2.5".
     */
    fun updateStatus(task: CommonTask, source: String) {
        this.source = source
        cashTv.text = context.getString(R.string.super_cash_yuan, convertRmb(task.cash))
        visibility = View.VISIBLE
    }
}
