/*
 * Shows a dialog with no title that states the won cash in yuan and has an OK text that dismisses
 * it. The source set through setSource is used only for the log line written in onCreate.
 */
package com.tool.supertalent.home.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.daltedex.base.tplog.TLog
import com.tool.supertalent.R
import com.tool.supertalent.utils.convertRmb

/**
 * Shows the cash won by the luck reward.
 */
class LuckRewardDialog(context: Context, private val rewardCash: Int) : Dialog(context) {

    companion object {
        private const val TAG = "LuckRewardDialog"
    }

    /**
     * Read in onCreate, which runs when the dialog is first shown, so setSource has to be called
     * before show() to reach the log.
     */
    private var source: String = ""

    fun setSource(source: String) {
        this.source = source
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features that are
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.super_dialog_luck_reward)
        // The transparent window background hides the default dialog frame, so only the layout's
        // own look shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        TLog.i(TAG, "luck reward $rewardCash, source $source")
        // rewardCash is in cents: for example, 150 becomes "1.5" through convertRmb and fills the
        // super_cash_yuan text.
        findViewById<TextView>(R.id.luckRewardCashTv).text =
            context.getString(R.string.super_cash_yuan, convertRmb(rewardCash))
        findViewById<TextView>(R.id.luckRewardOkTv).setOnClickListener { dismiss() }
    }
}
