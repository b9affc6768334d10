/*
 * Request body pairing the chosen answer id with its question id.
 */
package com.tool.supertalent.answer.model

data class AnswerReq(val answer_id: Int, val question_id: Int)
