package com.tool.supertalent.answer.model

import com.earn.matrix_callervideo.a_2 as StringDecoder
import com.google.gson.Gson

data class AnswerResp(
    val is_correct: Boolean,
    val reward_cash: Int,
    val total_cash: Int,
    val correct_count: Int,
    val continuous_win: Int
) {
    companion object {
        // Builds a sample answer result from bundled JSON for mock mode
        @JvmStatic fun mock(): AnswerResp {
            val json = StringDecoder.a("")
            return Gson().fromJson(json, AnswerResp::class.java)
        }
    }
}
