/*
 * Inflates its own layout in init and keeps the level text and badge image; updateData sets both
 * from a level through getGradeTitle, and updateDataWithAnimation does the same and then scales
 * the whole view up.
 */
package com.tool.supertalent.grade.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tool.supertalent.R
import com.tool.supertalent.grade.getGradeTitle

/**
 * Grade avatar: the level number with its title badge below.
 */
class GradeAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val levelTv: TextView
    private val titleIv: ImageView

    init {
        View.inflate(context, R.layout.super_view_grade_avatar, this)
        levelTv = findViewById(R.id.gradeAvatarLevelTv)
        titleIv = findViewById(R.id.gradeAvatarTitleIv)
    }

    fun updateGradeTitleVisibility(visibility: Int) {
        titleIv.visibility = visibility
    }

    fun updateData(level: Int) {
        levelTv.text = level.toString()
        titleIv.setImageResource(getGradeTitle(level).titleResId)
    }

    fun updateDataWithAnimation(level: Int) {
        updateData(level)
        // The view jumps to half size and grows back to full over 300 ms; for example level 10
        // pops in showing the second badge.
        scaleX = 0.5f
        scaleY = 0.5f
        animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }
}
