/*
 * Holds the counters, withdrawal fields and optional subject of a question response, and builds a
 * mock instance from JSON with Gson.
 */
package com.tool.supertalent.answer.model

import com.earn.matrix_callervideo.a_2 as StringDecoder
import com.google.gson.Gson

data class QuestionInfo(
    val continuous_win: Int,
    val correct_count: Int,
    val current_subject_num: Int,
    val next_withdraw_count: Int = 0,
    val next_withdraw_total: Int = 0,
    val withdraw_status: Boolean = false,
    val subject_info: SubjectInfo? = null,
    val is_show: Boolean,
    val total_cash: Int
) {
    companion object {
        /**
         * These are mutable vars in the companion, so a write from any caller changes the value
         * for every reader.
         */
        var answer = 0
        var guess = 1

        // Builds a sample question from bundled JSON for mock mode
        @JvmStatic fun mock(): QuestionInfo {
            val json = StringDecoder.a("")
            return Gson().fromJson(json, QuestionInfo::class.java)
        }
    }
}
