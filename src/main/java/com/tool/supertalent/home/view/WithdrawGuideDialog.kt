package com.tool.supertalent.home.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.tool.supertalent.R
import com.tool.supertalent.common.OnDialogClickListener

/**
 * Guides to withdrawing once it is possible; the listener gets the id of the view that was clicked.
 */
class WithdrawGuideDialog(context: Context) : Dialog(context) {

    var listener: OnDialogClickListener<Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.super_dialog_withdraw_guide)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<View>(R.id.btn).setOnClickListener(WithdrawGuideButtonClickListener(this))
        findViewById<View>(R.id.tv_get_reward).setOnClickListener(WithdrawGuideRewardClickListener(this))
    }
}
