/*
 * Receives the clicked tab view and its MainTab from BottomNavigationView.
 */
package com.tool.supertalent.view

import android.view.View
import com.tool.supertalent.home.model.MainTab

interface OnNavigationItemSelectedListener {
    fun onNavigationItemSelected(view: View, clickTab: MainTab)
}
