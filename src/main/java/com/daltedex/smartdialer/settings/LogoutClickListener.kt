/*
 * Logout row click handler: records a setting_page_click event with click_id login_out, then logs
 * out through AccountUtil with false as the second argument.
 */
package com.daltedex.smartdialer.settings

import android.app.Activity
import android.view.View

import androidx.core.util.Pair

import com.tool.account.AccountUtil
import com.tool.componentbase.StatRec

class LogoutClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        StatRec.record("path_setting", "setting_page_click", Pair("click_id", "login_out"))
        AccountUtil.logout(activity, false)
    }
}
