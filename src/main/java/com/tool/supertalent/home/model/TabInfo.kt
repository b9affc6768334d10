/*
 * Pairs a tab with its unselected and selected icon drawables.
 */
package com.tool.supertalent.home.model

class TabInfo(val tabType: MainTab, val normalDrawable: Int, val selectedDrawable: Int)
