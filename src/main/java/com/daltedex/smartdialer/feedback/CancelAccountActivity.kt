/*
 * Settings screen for account cancellation: it only supplies its title to SettingsScreenActivity,
 * and start opens it through startScreen, doing nothing when the context is null.
 */
package com.daltedex.smartdialer.feedback

import android.content.Context
import android.content.Intent

import com.daltedex.smartdialer.settings.SettingsScreenActivity
import com.daltedex.smartdialer.settings.startScreen
import com.earn.matrix_callervideo.R

class CancelAccountActivity : SettingsScreenActivity() {

    override val titleResId = R.string.settings_title_cancel_account

    companion object {
        @JvmStatic
        fun start(ctx: Context?) {
            ctx?.let { startScreen(it, Intent(it, CancelAccountActivity::class.java)) }
        }
    }
}
