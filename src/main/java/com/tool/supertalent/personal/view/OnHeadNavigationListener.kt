/*
 * Receives clicks on the grade avatar and the withdraw view, with the clicked view.
 */
package com.tool.supertalent.personal.view

import android.view.View

interface OnHeadNavigationListener {
    fun onGradeAvatarClick(view: View)

    fun onWithdrawClick(view: View)
}
