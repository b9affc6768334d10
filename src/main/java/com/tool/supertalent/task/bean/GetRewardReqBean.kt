/*
 * Asks for a task's reward by task id and times type; question_id defaults to 0.
 */
package com.tool.supertalent.task.bean

data class GetRewardReqBean(val task_id: String, val times_type: Int, val question_id: Int = 0)
