/*
 * Holds one user's balance, withdraw counters and optional grade data as a data class that Gson
 * can fill from JSON. mock parses a fixed JSON string into an instance. exceedLevelLimit hands the
 * level check to the grade data, and grade_info stays settable after construction.
 */
package com.tool.supertalent.personal.model

import com.earn.matrix_callervideo.ScrambledStrings
import com.google.gson.Gson
import com.tool.supertalent.grade.model.GradeInfo

data class UserInfo(
    val total_cash: Int,
    val user_id: Long,
    val next_withdraw_count: Int,
    val next_withdraw_total: Int,
    val withdraw_status: Boolean,
    var grade_info: GradeInfo? = null
) {

    companion object {
        @JvmStatic
        fun mock(): UserInfo {
            return Gson().fromJson(
                ScrambledStrings.get(""),
                UserInfo::class.java
            )
        }
    }

    override fun toString(): String {
        return ScrambledStrings.get("") + total_cash +
                ScrambledStrings.get("") + user_id +
                ScrambledStrings.get("") + next_withdraw_count +
                ScrambledStrings.get("") + next_withdraw_total +
                ScrambledStrings.get("") + withdraw_status +
                ScrambledStrings.get("") + grade_info +
                ScrambledStrings.get("")
    }

    /**
     * Answers false when grade_info is null, so a user with no grade data never counts as over the
     * limit.
     */
    fun exceedLevelLimit(): Boolean {
        return grade_info?.exceedLevelLimit() ?: false
    }

}
