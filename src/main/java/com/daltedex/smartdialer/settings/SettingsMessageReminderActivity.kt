/*
 * Message reminder settings screen: it only supplies its title to SettingsScreenActivity, and
 * start opens it through startScreen, skipping a null context.
 */
package com.daltedex.smartdialer.settings

import android.content.Context
import android.content.Intent

import com.earn.matrix_callervideo.R

class SettingsMessageReminderActivity : SettingsScreenActivity() {

    override val titleResId = R.string.settings_title_message_reminder

    companion object {
        @JvmStatic
        fun start(ctx: Context?) {
            ctx?.let { startScreen(it, Intent(it, SettingsMessageReminderActivity::class.java)) }
        }
    }
}
