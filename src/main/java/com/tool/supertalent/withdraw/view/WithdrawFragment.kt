/*
 * Shows the count of right answers in a centred TextView built in code. The count lives in the
 * fragment and outlives the view: refreshCorrectCount stores it and shows it if a view exists, and
 * onCreateView shows the stored value.
 */
package com.tool.supertalent.withdraw.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tool.supertalent.R

/**
 * Withdraw tab: the number of right answers so far.
 */
class WithdrawFragment : Fragment() {

    private var correctCount = 0
    private var countTv: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tv = TextView(inflater.context)
        tv.gravity = Gravity.CENTER
        tv.setTextColor(tv.context.getColor(R.color.super_text_dark))
        countTv = tv
        showCorrectCount()
        return tv
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view reference lets showCorrectCount skip the text while there is no view.
        countTv = null
    }

    fun refreshCorrectCount(count: Int) {
        correctCount = count
        showCorrectCount()
    }

    private fun showCorrectCount() {
        // When countTv is null, Kotlin skips the whole assignment, getString included, so a
        // refresh with no view only stores the count.
        countTv?.text = getString(R.string.super_withdraw_correct_count, correctCount)
    }
}
