/*
 * A question: its text, game type, optional media url and answer options.
 */
package com.tool.supertalent.answer.model

data class SubjectInfo(
    val question_id: Int,
    val game_type: Int,
    val subject: String,
    val media_url: String? = null,
    val answer_list: List<OptionBean>
)
