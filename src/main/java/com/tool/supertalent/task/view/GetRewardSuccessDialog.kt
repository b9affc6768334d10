/*
 * Shows a dialog with no title that states a task reward's cash, converted from cents to yuan, and
 * an OK text that dismisses it.
 */
package com.tool.supertalent.task.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.tool.supertalent.R
import com.tool.supertalent.utils.convertRmb

/**
 * Tells the cash that a task reward paid.
 */
class GetRewardSuccessDialog(context: Context, private val cash: Int) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, as Android requires; the transparent background below
        // removes the default dialog frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.super_dialog_get_reward_success)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // cash is in cents: for example, 20 becomes "0.2" through convertRmb.
        findViewById<TextView>(R.id.getRewardSuccessCashTv).text =
            context.getString(R.string.super_cash_yuan, convertRmb(cash))
        findViewById<TextView>(R.id.getRewardSuccessOkTv).setOnClickListener { dismiss() }
    }
}
