/*
 * Dialog that shows the grade info held by the GradeDetail passed in at construction. onCreate
 * inflates the layout and wires three buttons, each recording a stat event: close dismisses the
 * dialog, and the other two open UpgradeTipsDialog. It then fills the avatar, progress bar, level
 * text and title image through updateData, and records one more stat event.
 */
package com.tool.supertalent.grade.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.daltedex.matrixbase.mvp.view.BaseDialog
import com.daltedex.matrixbase.utils.ContextUtil
import com.daltedex.matrixbase.view.HanRoundedTextView
import com.earn.matrix_callervideo.a_2
import com.tool.componentbase.StatRec
import com.tool.supertalent.R
import com.tool.supertalent.grade.getGradeTitle
import com.tool.supertalent.grade.model.GradeDetail
import com.tool.supertalent.grade.model.GradeInfo

class GradeDetailDialog(context: Context, private val gradeDetail: GradeDetail) : BaseDialog(context) {

    private fun showTipsDialog() {
        // The tips dialog is built on the activity resolved from this dialog's context, not on the
        // context itself.
        val activity = ContextUtil.getActivityFromDialog(context)
        UpgradeTipsDialog(activity).show()
    }

    private fun updateData(data: GradeInfo) {
        with(findViewById<GradeAvatarView>(R.id.gradeAvatarView)) {
            // The avatar's own title is hidden because gradeTitleSmallIv below shows the title for
            // the same level.
            updateGradeTitleVisibility(View.GONE)
            updateData(data.grade_level)
        }

        findViewById<ProgressBar>(R.id.talentValuePb).apply {
            // Scales progress to a percentage with integer math, multiplying before dividing so
            // the fraction is kept, e.g. progress 30 of total 120 gives 3000/120 = 25.
            progress = data.next_level_progress * 100 / data.next_level_total
        }

        with(findViewById<HanRoundedTextView>(R.id.gradeLevelTv)) {
            text = "${data.grade_level}"
        }

        with(findViewById<ImageView>(R.id.gradeTitleSmallIv)) {
            setBackgroundResource(getGradeTitle(data.grade_level).titleResId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.super_dialog_grade_detail)

        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            StatRec.record(a_2.a(""), a_2.a(""))
            dismiss()
        }

        findViewById<ImageView>(R.id.howUpgradeIv).setOnClickListener {
            StatRec.record(a_2.a(""), a_2.a(""))
            showTipsDialog()
        }

        findViewById<ImageView>(R.id.dreamCashAwardIv).setOnClickListener {
            StatRec.record(a_2.a(""), a_2.a(""))
            showTipsDialog()
        }

        // 设置数据项
        updateData(gradeDetail.grade_info)

        StatRec.record(a_2.a(""), a_2.a(""))
    }

}
