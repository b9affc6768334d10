/*
 * Settings row click handler: opens the account cancellation screen from the given activity, then
 * records a setting_page_click event with click_id cancel_account.
 */
package com.daltedex.smartdialer.settings

import android.app.Activity
import android.view.View

import androidx.core.util.Pair

import com.daltedex.smartdialer.feedback.CancelAccountActivity
import com.tool.componentbase.StatRec

class AccountCancellationClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        CancelAccountActivity.start(activity)
        StatRec.record("path_setting", "setting_page_click", Pair("click_id", "cancel_account"))
    }
}
