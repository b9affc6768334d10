package com.tool.supertalent.demo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class MainPagerAdapter(fm: FragmentManager, private val fragments: MutableList<Fragment>) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    // Keyed by the fragment itself, so a page keeps its fragment when the tabs before it change
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    // A fragment no longer in the list is dropped from the pager
    override fun getItemPosition(`object`: Any): Int {
        val index = fragments.indexOfFirst { it === `object` }
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    fun getFragments(): List<Fragment> = fragments

    fun updateData(data: List<Fragment>) {
        fragments.clear()
        fragments.addAll(data)
        notifyDataSetChanged()
    }
}
