/*
 * Login row click handler: records the click first, then shows the privacy notice whose agree
 * button opens the phone login dialog.
 */
package com.daltedex.smartdialer.settings

import android.view.View

import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity

import com.tool.componentbase.StatRec

class LoginClickListener(private val activity: FragmentActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        StatRec.record("path_setting", "setting_page_click", Pair("click_id", "login"))
        showPrivacyThenLogin(activity)
    }
}
