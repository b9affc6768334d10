package com.daltedex.smartdialer.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.earn.matrix_callervideo.R
import com.tool.supertalent.view.HeadView

/**
 * A settings screen: a head view with the screen's title and a back button that closes it.
 */
abstract class SettingsScreenActivity : FragmentActivity() {

    protected abstract val titleResId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_screen)
        findViewById<HeadView>(R.id.rl_head_view).initData(getString(titleResId)) {
            finish()
        }
    }
}

/** Starts [intent] from any context: service, application or activity. */
internal fun startScreen(ctx: Context, intent: Intent) {
    if (ctx !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    ctx.startActivity(intent)
}
