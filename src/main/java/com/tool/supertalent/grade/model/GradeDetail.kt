/*
 * Holds a grade detail result, made of a cash award, the current GradeInfo and the grade task
 * list, which toString joins into one string.
 */
package com.tool.supertalent.grade.model

import com.earn.matrix_callervideo.a_2

data class GradeDetail(val dream_cash_award: Int, val grade_info: GradeInfo,
                       val grade_task_list: List<GradeTask>) {

    override fun toString(): String {
        return a_2.a("") + dream_cash_award + a_2.a("") + grade_info + a_2.a("") + grade_task_list + a_2.a("")
    }
}
