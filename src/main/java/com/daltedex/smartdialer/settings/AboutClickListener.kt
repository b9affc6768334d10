/*
 * Settings row click handler: opens the About screen from the given activity, then records a
 * setting_page_click event with click_id about.
 */
package com.daltedex.smartdialer.settings

import android.app.Activity
import android.view.View

import androidx.core.util.Pair

import com.daltedex.smartdialer.feedback.AboutDaltedexActivity
import com.tool.componentbase.StatRec

class AboutClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        AboutDaltedexActivity.start(activity)
        StatRec.record("path_setting", "setting_page_click", Pair("click_id", "about"))
    }
}
