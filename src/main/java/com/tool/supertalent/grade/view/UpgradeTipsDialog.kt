/*
 * Shows a fixed tips dialog with five lines of HTML-formatted text and two ways to close it, a
 * confirm button and a close icon. Each of these records its own StatRec event before dismissing.
 * Showing the dialog also records an event, and newInstance creates and shows it in one call.
 */
package com.tool.supertalent.grade.view

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import com.daltedex.matrixbase.mvp.view.BaseDialog
import com.daltedex.matrixbase.view.HanRoundedTextView
import com.earn.matrix_callervideo.a_2
import com.tool.componentbase.StatRec
import com.tool.supertalent.R

class UpgradeTipsDialog(context: Activity) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.super_dialog_upgrade_tips)
        // Each line is parsed as HTML, so markup in its text becomes styled spans.
        findViewById<HanRoundedTextView>(R.id.tv_tip_detail_line1).text = Html.fromHtml(a_2.a(""))
        findViewById<HanRoundedTextView>(R.id.tv_tip_detail_line2).text = Html.fromHtml(a_2.a(""))
        findViewById<HanRoundedTextView>(R.id.tv_tip_detail_line3).text = Html.fromHtml(a_2.a(""))
        findViewById<HanRoundedTextView>(R.id.tv_tip_detail_line4).text = Html.fromHtml(a_2.a(""))
        findViewById<HanRoundedTextView>(R.id.tv_tip_detail_line5).text = Html.fromHtml(a_2.a(""))
        findViewById<HanRoundedTextView>(R.id.tv_sure).setOnClickListener {
            StatRec.record(a_2.a(""), a_2.a(""))
            dismiss()
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            StatRec.record(a_2.a(""), a_2.a(""))
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Recorded only after super.show() returns.
        StatRec.record(a_2.a(""), a_2.a(""))
    }

    companion object {
        /**
         * Returns nothing, so the caller keeps no reference and cannot dismiss the dialog later.
         */
        fun newInstance(context: Activity) {
            UpgradeTipsDialog(context).show()
        }
    }
}
