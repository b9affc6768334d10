/*
 * Builds a vertical list of tappable answer options for a question and shows a one-time Lottie
 * hint over the correct option. updateOptionsView replaces all children with a LinearLayout of
 * TextViews, each tagged with its OptionBean. A tap colors the chosen option right or wrong,
 * disables every option and reports the choice through OnSelectedOption. relive later re-enables
 * options by reading those tags back, so it relies on the layout that updateOptionsView builds.
 * showEmptyView swaps everything for a single placeholder. The hint lives in this view's parent,
 * and a preference flag stops it from appearing after the first tap.
 */
package com.tool.supertalent.answer.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import com.airbnb.lottie.LottieAnimationView
import com.daltedex.base.tplog.TLog
import com.daltedex.dialer.base.baseutil.LottieAnimUtils
import com.daltedex.dialer.base.pref.PrefUtil
import com.earn.matrix_callervideo.a_2
import com.tool.componentbase.StatRec
import com.tool.supertalent.R
import com.tool.supertalent.answer.model.OptionBean
import org.jetbrains.anko.dip

/**
 * @Description: 答案选项布局
 */
class AnswerOptionsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The hint currently attached to the parent, or null. It is cleared when a new hint replaces
     * it or when any option is tapped.
     */
    private var answerOperationGuideView: LottieAnimationView? = null

    /**
     * Resolved on first use and then cached, so it assumes this view already sits in a ViewGroup
     * parent by then.
     */
    private val parentView by lazy {
        parent as ViewGroup
    }

    companion object {
        @JvmField
        val TAG = a_2.a("")
        @JvmField
        val KEY_ANSWER_OPERATION_GUIDE = a_2.a("")
    }

    private fun addAnswerGuideView(rightView: View) {
        //在正确答案上添加引导动画
        if (PrefUtil.getKeyBoolean(KEY_ANSWER_OPERATION_GUIDE, false)) {
            TLog.w(TAG, a_2.a(""))
            return
        }
        TLog.w(TAG, a_2.a(""))
        // Posting defers placement until after layout, when top/left of this view and of rightView
        // hold real values.
        post {
            // Removes a hint left from an earlier question so that only one stays attached.
            if (answerOperationGuideView != null) {
                parentView.removeView(answerOperationGuideView)
                answerOperationGuideView = null
            }
            val view = LottieAnimationView(rightView.context)
            val params = ViewGroup.LayoutParams(view.dip(80), view.dip(80))
            // The position is in parent coordinates: this view's offset plus the option's offset
            // inside the inner layout, which sits at 0. For example, top 300, rightView.top 120
            // and dip(10) = 30 at density 3 give y = 390.
            view.y = (top + rightView.top - view.dip(10)).toFloat()
            view.x = (left + rightView.left + view.dip(141)).toFloat()//to: 这个141是魔数
            view.layoutParams = params
            LottieAnimUtils.startLottieAnim(view, a_2.a(""), true)
            answerOperationGuideView = view
            parentView.addView(view)
        }
    }


    /**
     * Re-enables every option except wrongOption, matched by answer_id, and restores its normal
     * background. The wrong option keeps its disabled state and wrong background. If the first
     * child is not a ViewGroup, as after showEmptyView where it is a TextView, nothing happens.
     */
    fun relive(wrongOption: OptionBean) {
        //根据复活，特殊处理错误选项，主要有 变成可以点击 变回正常颜色
        val layout = getChildAt(0) as? ViewGroup ?: return
        (0 until layout.childCount).forEach { index ->
            layout.getChildAt(index).run {
                val optionBean = this.tag//标志
                // Children without an OptionBean tag, or that are not TextViews, are left alone.
                if (optionBean is OptionBean && this is TextView) {
                    if (optionBean.answer_id != wrongOption.answer_id) {
                        TLog.w(TAG, a_2.a("") + optionBean.answer_name + a_2.a(""))
                        setBackgroundResource(R.drawable.super_option_bg)
                        isClickable = true
                    }
                }
            }
        }
    }


    fun showEmptyView() {
        //如果题目信息没有获取到，显示
        removeAllViews()
        val view =
            View.inflate(context, R.layout.super_view_answer, null) as TextView
        view.setBackgroundResource(R.drawable.super_option_unable_bg)
        view.text = a_2.a("")
        view.setTextColor(ContextCompat.getColor(context, R.color.super_option_empty_text))
        // The empty listener makes the placeholder take taps without doing anything.
        view.setOnClickListener { }
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(view, params)
    }


    fun updateOptionsView(optionBeanList: List<OptionBean>, callback: OnSelectedOption) {
        //  根据题目信息生成布局
        removeAllViews()
        val layout = LinearLayout(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layout.layoutParams = params
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        addView(layout)
        optionBeanList.forEachIndexed { index, optionBean ->
            val subParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val view =
                View.inflate(context, R.layout.super_view_answer, null) as TextView
            // The tag is what relive and the logging below use to find each option's bean again.
            view.tag = optionBean//标志
            view.text = optionBean.answer_name
            view.setTextColor(ContextCompat.getColor(context, R.color.super_option_text))
            layout.addView(view, subParams)
            // Only correct options get a hint. If several are correct, each posted call replaces
            // the previous hint, so the last one stays.
            if (optionBean.is_correct) {
                addAnswerGuideView(view)//针对操作引导，在正确答案上加一些引导动画
            }
            view.setOnClickListener {
                TLog.w(a_2.a(""), a_2.a("") + optionBean.answer_name)
                //加字段判断是否已经点击过操作引导
                answerOperationGuideView?.run {
                    parentView.removeView(this)
                    answerOperationGuideView = null
                    PrefUtil.setKey(KEY_ANSWER_OPERATION_GUIDE, true)//只显示一次
                }
                if (optionBean.is_correct) {
                    view.setBackgroundResource(R.drawable.super_option_right)
                } else {
                    view.setBackgroundResource(R.drawable.super_option_wrong)
                }
                //点击一个之后其他的option都要设置为不可触摸
                layout.forEach {
                    TLog.i(
                        TAG,
                        a_2.a("") + (it.tag as? OptionBean)?.answer_name + a_2.a("")
                    )
                    it.isClickable = false
                }
                // The callback runs only after the options are locked, so the handler sees the
                // final state.
                callback.onSelected(optionBean)
                //打点
                StatRec.record(a_2.a(""), a_2.a(""))

            }
        }
    }
}
