package com.tool.supertalent.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tool.supertalent.R
import com.tool.supertalent.answer.model.SubjectInfo

/**
 * The question's subject, or the finished state once no question is to be answered.
 */
class AnswerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val subjectTv: TextView
    private val finishedTv: TextView

    init {
        orientation = LinearLayout.VERTICAL
        View.inflate(context, R.layout.super_view_answer_view, this)
        subjectTv = findViewById(R.id.answerSubjectTv)
        finishedTv = findViewById(R.id.answerFinishedTv)
    }

    fun refreshQuestion(subjectInfo: SubjectInfo) {
        subjectTv.text = subjectInfo.subject
        subjectTv.visibility = View.VISIBLE
        finishedTv.visibility = View.GONE
    }

    // Shown both when the bank is done (isShow false) and when the level limit stops answering
    fun finishQuestion(isShow: Boolean) {
        subjectTv.visibility = View.GONE
        finishedTv.visibility = View.VISIBLE
    }
}
