/*
 * Builds a row of equal-width text tabs from a TabInfo array, one per entry in array order, each
 * tagged with its MainTab. A tab click and switchTab both run onItemClick, which restyles every
 * tab and then notifies the listener. updateView styles the initial tab without notifying. select
 * relies on child index matching tabInfos index, an order that only updateView sets up.
 */
package com.tool.supertalent.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltedex.base.tplog.TLog
import com.tool.supertalent.R
import com.tool.supertalent.home.model.MainTab
import com.tool.supertalent.home.model.TabInfo

/**
 * Bottom tab bar: one icon with its word per TabInfo, the selected tab showing its selected icon and a dark word.
 */
class BottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BottomNavigationView"
    }

    /**
     * Kept in the same order as the child views; select reads both by index.
     */
    private var tabInfos: Array<TabInfo> = emptyArray()
    private var listener: OnNavigationItemSelectedListener? = null

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    fun setOnNavigationItemSelectedListener(l: OnNavigationItemSelectedListener) {
        listener = l
    }

    /**
     * Replaces all tabs; when infos is empty, nothing is added, and select has nothing to style.
     */
    fun updateView(infos: Array<TabInfo>, current: MainTab) {
        tabInfos = infos
        removeAllViews()
        infos.forEach { info ->
            val item = TextView(context)
            // The MainTab tag lets onItemClick find the view for a tab with findViewWithTag.
            item.tag = info.tabType
            item.gravity = Gravity.CENTER
            item.setText(
                when (info.tabType) {
                    MainTab.ANSWER -> R.string.super_tab_answer
                    MainTab.TASK -> R.string.super_tab_task
                    MainTab.WITHDRAW -> R.string.super_tab_me
                }
            )
            item.setOnClickListener { onItemClick(info.tabType) }
            // A width of 0 with weight 1 splits the row evenly; for example, three tabs each take
            // a third.
            addView(item, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        // Styles the current tab without calling the listener, so building the bar fires no
        // selection.
        select(current)
    }

    // Selects the tab as a click on it would, the listener included
    fun switchTab(tab: MainTab, sourceFrom: String) {
        TLog.i(TAG, "switch to $tab from $sourceFrom")
        onItemClick(tab)
    }

    private fun onItemClick(tab: MainTab) {
        // Returns null when no child carries this MainTab, and then the method stops with no
        // restyle and no listener call.
        val item = findViewWithTag<View>(tab) ?: return
        select(tab)
        listener?.onNavigationItemSelected(item, tab)
    }

    private fun select(tab: MainTab) {
        tabInfos.forEachIndexed { index, info ->
            val item = getChildAt(index) as TextView
            val selected = info.tabType == tab
            // The icon goes on top of the text; only the selected tab gets its selected drawable
            // and the dark color.
            item.setCompoundDrawablesWithIntrinsicBounds(0, if (selected) info.selectedDrawable else info.normalDrawable, 0, 0)
            item.setTextColor(ContextCompat.getColor(context, if (selected) R.color.super_text_dark else R.color.super_tab_text_normal))
        }
    }
}
