/*
 * Feedback settings screen: it supplies its title to SettingsScreenActivity, and start puts the
 * caller's from tag under EXTRA_FROM and opens it through startScreen, skipping a null context.
 */
package com.daltedex.smartdialer.feedback

import android.content.Context
import android.content.Intent

import com.daltedex.smartdialer.settings.SettingsScreenActivity
import com.daltedex.smartdialer.settings.startScreen
import com.earn.matrix_callervideo.R

class FeedBackActivity : SettingsScreenActivity() {

    override val titleResId = R.string.settings_title_feedback

    companion object {
        const val EXTRA_FROM = "from"

        @JvmStatic
        fun start(ctx: Context?, from: String) {
            ctx?.let { startScreen(it, Intent(it, FeedBackActivity::class.java).putExtra(EXTRA_FROM, from)) }
        }
    }
}
