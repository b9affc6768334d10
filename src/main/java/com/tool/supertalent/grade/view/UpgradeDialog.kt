/*
 * Shows a dialog for a newly reached grade: a title with the level number highlighted, an avatar
 * animated to that level, and two buttons. The detail button asks the presenter for the grade
 * detail, and the presenter answers through onGradeDetail, which opens GradeDetailDialog and
 * closes this one. Each button click records an event through StatRec, and so does each show.
 */
package com.tool.supertalent.grade.view

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import androidx.core.util.Pair
import com.daltedex.matrixbase.mvp.view.MvpDialog
import com.daltedex.matrixbase.view.HanRoundedTextView
import com.daltedex.matrixbase.view.SpanText
import com.earn.matrix_callervideo.a_2
import com.tool.componentbase.StatRec
import com.tool.supertalent.R
import com.tool.supertalent.grade.contract.GradeDetailContract
import com.tool.supertalent.grade.model.GradeDetail
import com.tool.supertalent.grade.model.GradeInfo
import com.tool.supertalent.grade.presenter.GradeDetailPresenter

class UpgradeDialog(context: Activity, private val gradeInfo: GradeInfo) : MvpDialog<GradeDetailContract.IPresenter>(context), GradeDetailContract.IView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_upgrade)
        findViewById<HanRoundedTextView>(R.id.tv_current_level).text = updateTitle()
        findViewById<GradeAvatarView>(R.id.gradeStarView).updateDataWithAnimation(gradeInfo.grade_level)
        findViewById<HanRoundedTextView>(R.id.tv_go_detail).setOnClickListener {
            StatRec.record(a_2.a(""), a_2.a(""))
            // This dialog stays open here and is only closed in onGradeDetail, once the presenter
            // delivers the detail.
            mPresenter.getGradeDetail()
        }
        findViewById<HanRoundedTextView>(R.id.tv_ok).setOnClickListener {
            StatRec.record(a_2.a(""), a_2.a(""))
            dismiss()
        }
    }

    override fun onGradeDetail(gradeDetail: GradeDetail) {
        // The detail dialog is opened before this one is dismissed, so both use the same
        // still-valid context.
        GradeDetailDialog(context, gradeDetail).show()
        dismiss()
    }

    override fun show() {
        super.show()
        // The event is recorded after super.show(), with the grade level attached as an extra key
        // and value pair.
        StatRec.record(a_2.a(""), a_2.a(""), Pair<String, Any>(a_2.a(""), gradeInfo.grade_level))
    }

    override fun windowOffsetY(): Int {
        return -80
    }

    override fun createPresenter(): GradeDetailContract.IPresenter {
        // mPresenter, which the detail button calls, comes from this factory.
        return GradeDetailPresenter()
    }

    // Highlights the level number inside the title text
    private fun updateTitle(): SpannableString {
        return SpanText.of(a_2.a("") + gradeInfo.grade_level + "")
                .range(gradeInfo.grade_level.toString()).color(a_2.a(""))
                .build()
    }
}
