/*
 * Holds the total cash after a change, the change and a withdraw flag.
 */
package com.tool.supertalent.personal.model

data class PropertyChangeResBean(val total_cash: Int, val change_cash: Int, val withdraw_status: Boolean)
