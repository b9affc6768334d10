/*
 * Maps a level to its title badge drawable; levels below 10, including zero or negative ones, get
 * the first badge.
 */
package com.tool.supertalent.grade

import com.tool.supertalent.R

data class GradeTitle(val titleResId: Int)

// Title badge by level: 1-9, 10-29, 30 and up
fun getGradeTitle(level: Int): GradeTitle {
    return when {
        level >= 30 -> GradeTitle(R.drawable.super_grade_title_3)
        level >= 10 -> GradeTitle(R.drawable.super_grade_title_2)
        else -> GradeTitle(R.drawable.super_grade_title_1)
    }
}
