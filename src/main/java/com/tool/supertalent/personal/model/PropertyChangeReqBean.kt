/*
 * Carries one cash change amount for a property request.
 */
package com.tool.supertalent.personal.model

data class PropertyChangeReqBean(val change_cash: Int)
