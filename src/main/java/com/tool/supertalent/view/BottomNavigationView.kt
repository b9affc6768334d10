package com.tool.supertalent.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.daltedex.base.tplog.TLog
import com.tool.supertalent.home.model.MainTab
import com.tool.supertalent.home.model.TabInfo

/**
 * Bottom tab bar: one icon per TabInfo, the selected tab showing its selected icon.
 */
class BottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BottomNavigationView"
    }

    private var tabInfos: Array<TabInfo> = emptyArray()
    private var listener: OnNavigationItemSelectedListener? = null

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    fun setOnNavigationItemSelectedListener(l: OnNavigationItemSelectedListener) {
        listener = l
    }

    fun updateView(infos: Array<TabInfo>, current: MainTab) {
        tabInfos = infos
        removeAllViews()
        infos.forEach { info ->
            val item = ImageView(context)
            item.tag = info.tabType
            item.scaleType = ImageView.ScaleType.CENTER_INSIDE
            item.setOnClickListener { onItemClick(info.tabType) }
            addView(item, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        select(current)
    }

    // Selects the tab as a click on it would, the listener included
    fun switchTab(tab: MainTab, sourceFrom: String) {
        TLog.i(TAG, "switch to $tab from $sourceFrom")
        onItemClick(tab)
    }

    private fun onItemClick(tab: MainTab) {
        val item = findViewWithTag<ImageView>(tab) ?: return
        select(tab)
        listener?.onNavigationItemSelected(item, tab)
    }

    private fun select(tab: MainTab) {
        tabInfos.forEachIndexed { index, info ->
            val item = getChildAt(index) as ImageView
            item.setImageResource(if (info.tabType == tab) info.selectedDrawable else info.normalDrawable)
        }
    }
}
