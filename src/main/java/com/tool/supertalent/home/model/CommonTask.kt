/*
 * Holds one task's id, title, cash and status, all defaulted.
 */
package com.tool.supertalent.home.model

data class CommonTask(
    val task_id: String = "",
    val title: String = "",
    val cash: Int = 0,
    val status: Int = 0
)
