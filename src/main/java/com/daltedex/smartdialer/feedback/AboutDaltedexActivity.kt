/*
 * Settings screen for the About page: it only supplies its title to SettingsScreenActivity, and
 * start opens it through startScreen, doing nothing when the context is null.
 */
package com.daltedex.smartdialer.feedback

import android.content.Context
import android.content.Intent

import com.daltedex.smartdialer.settings.SettingsScreenActivity
import com.daltedex.smartdialer.settings.startScreen
import com.earn.matrix_callervideo.R

class AboutDaltedexActivity : SettingsScreenActivity() {

    override val titleResId = R.string.settings_title_about

    companion object {
        @JvmStatic
        fun start(ctx: Context?) {
            ctx?.let { startScreen(it, Intent(it, AboutDaltedexActivity::class.java)) }
        }
    }
}
