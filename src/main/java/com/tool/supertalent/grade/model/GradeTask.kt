/*
 * A task id paired with a stamina point count.
 */
package com.tool.supertalent.grade.model

data class GradeTask(val task_id: String, val stamina_point: Int)
