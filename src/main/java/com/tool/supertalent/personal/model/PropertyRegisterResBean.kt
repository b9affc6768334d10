/*
 * Holds a user id, their total cash and whether the user is new.
 */
package com.tool.supertalent.personal.model

data class PropertyRegisterResBean(val user_id: Long, val total_cash: Int, val is_new: Boolean)
