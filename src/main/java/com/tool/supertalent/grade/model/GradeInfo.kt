/*
 * Holds one grade snapshot: level, title, progress toward the next level and whether an upgrade
 * just happened. mock parses a fixed JSON string with Gson.
 */
package com.tool.supertalent.grade.model

import com.earn.matrix_callervideo.a_2
import com.google.gson.Gson
import com.tool.supertalent.TestOnly

data class GradeInfo(var grade_level: Int, val gradle_title: String, val next_level_progress: Int,
                     val next_level_total: Int, val is_upgrade: Boolean) {

    companion object {

        @JvmStatic
        fun mock(): GradeInfo {
            return Gson().fromJson(a_2.a(""), GradeInfo::class.java)
        }
    }

    /**
     * Uses >=, so a level equal to TestOnly.LIMIT_LEVEL already counts as over the limit.
     */
    fun exceedLevelLimit() = grade_level >= TestOnly.LIMIT_LEVEL

    override fun toString(): String {
        return a_2.a("") + grade_level + a_2.a("") + gradle_title + a_2.a("") + next_level_progress + a_2.a("") + next_level_total + a_2.a("") + is_upgrade + ""
    }
}
