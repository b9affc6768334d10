/*
 * One answer option, flagged correct or not, keyed by answer_id.
 */
package com.tool.supertalent.answer.model

data class OptionBean(val answer_id: Int, val answer_name: String, val is_correct: Boolean)
