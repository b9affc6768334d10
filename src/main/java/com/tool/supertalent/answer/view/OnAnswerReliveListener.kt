/*
 * Receives the wrong-answer dialog's outcome: revive, or advance to the next question.
 */
package com.tool.supertalent.answer.view

interface OnAnswerReliveListener {
    fun onRelive()
    fun onNextQuestion()
}
