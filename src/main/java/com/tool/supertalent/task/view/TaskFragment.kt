/*
 * Runs the task screen: a header with user info, a list of question tasks and a pop view for a
 * luck reward. onResume asks the presenter for user info and the task list, which come back
 * through onUserInfoUpdate and setData. Reward and grade requests come back through
 * onRewardSuccess and onGradeDetail. The cached userInfo links these callbacks, because setData
 * reads it to decide whether the pop view may appear. The reward paths end in updateCash, which
 * plays audio and an animation, then reloads data and refreshes the parent HomeFragment's task
 * tab.
 */
package com.tool.supertalent.task.view

import android.animation.Animator
import android.os.Bundle
import android.view.View

import androidx.core.util.Pair
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.daltedex.base.tplog.TLog
import com.daltedex.dialer.base.baseutil.LottieAnimUtils
import com.daltedex.dialer.base.stat.StatRecorder
import com.daltedex.dialer.base.ui.AnimationUtil
import com.daltedex.matrixbase.mvp.view.MvpFragment
import com.daltedex.matrixbase.utils.ContextUtil
import com.earn.matrix_callervideo.a_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tool.componentbase.StatRec
import com.tool.supertalent.R
import com.tool.supertalent.answer.AnswerAudioManager
import com.tool.supertalent.grade.model.GradeDetail
import com.tool.supertalent.grade.view.GradeDetailDialog
import com.tool.supertalent.home.model.MainTab
import com.tool.supertalent.home.view.HomeFragment
import com.tool.supertalent.home.view.LuckRewardDialog
import com.tool.supertalent.home.view.LuckRewardPopView
import com.tool.supertalent.personal.model.UserInfo
import com.tool.supertalent.personal.view.HeadNavigationView
import com.tool.supertalent.personal.view.OnHeadNavigationListener
import com.tool.supertalent.task.SpacesItemDecoration
import com.tool.supertalent.task.TaskListAdapter
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.bean.TaskInfo
import com.tool.supertalent.task.contract.ITaskContract
import com.tool.supertalent.task.presenter.TaskPresent

import kotlin.jvm.JvmStatic

class TaskFragment : MvpFragment<ITaskContract.IPresenter>(), ITaskContract.IView{


    private var mAdapter: TaskListAdapter? = null
    /**
     * Stays null until the first onUserInfoUpdate. setData treats null as not over the level
     * limit, so the pop view can show before user info arrives.
     */
    private var userInfo:UserInfo?=null
    /**
     * Lazy, so context is read on first use in updateCash rather than at construction.
     */
    private val answerAudioManager: AnswerAudioManager by lazy {
        AnswerAudioManager(context)
    }
    companion object {
        @JvmStatic
        fun newInstance() :TaskFragment {
            return TaskFragment()
        }
    }
    /**
     * Registers in the constructor with the fragment as lifecycle owner, so each event on this bus
     * key reloads the task list while the fragment is active.
     */
    init {
        LiveEventBus.get<Any>(a_2.a(""))
            .observe(this, Observer<Any> {
                mPresenter?.getTaskList()
            })
    }

    override fun createPresenter(): TaskPresent {
        return TaskPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.super_fragment_task
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        val headNavigationView = requireView().findViewById<HeadNavigationView>(R.id.headNavigationView)
        headNavigationView.sourceFrom = a_2.a("")
        headNavigationView.mOnHeadNavigationListener = object: OnHeadNavigationListener{
            override fun onWithdrawClick(view: View) {
                homeFragment().switchTab(MainTab.WITHDRAW, a_2.a(""))
            }

            override fun onGradeAvatarClick(view: View) {
                mPresenter.getGradeDetail()
            }

        }
        requireView().findViewById<LuckRewardPopView>(R.id.luckRewardPopView).setOnLuckRewardListener(object : LuckRewardPopView.OnLuckRewardListener{
            override fun onLuckReward() {
                mPresenter.getReward(GetRewardReqBean(a_2.a(""), 0))
            }
        })
    }

    /**
     * A null item is ignored. The dialog gets a DoubleTaskRewardListener bound to this fragment,
     * so either button leads back to updateCash.
     */
    override fun onClick(taskitem: TaskInfo.TaskItem?) {
        taskitem?.apply {
            val doubleTaskRewardDialog = DoubleTaskRewardDialog(context!!, task_id, cash, DoubleTaskRewardListener(this@TaskFragment))
            doubleTaskRewardDialog.show()
            StatRec.record(StatRecorder.PATH_TASK, a_2.a(""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = TaskListAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycleView).addItemDecoration(SpacesItemDecoration(com.game.baseutil.a_2.a(10)))
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = mAdapter
    }

    override fun gotoWithdraw() {
        homeFragment().switchTab(MainTab.WITHDRAW, a_2.a(""))
    }

    override fun setData(info: TaskInfo?) {
        TLog.w(TAG, a_2.a(""))
        // The plain return inside apply leaves setData itself, so a disabled info hides the pop
        // view and also skips updating the adapter list below.
        info?.apply {
            if (!is_enable){
                requireView().findViewById<LuckRewardPopView>(R.id.luckRewardPopView).visibility = View.GONE
                return
            }else tasks.forEach {
                if (it.task_id == a_2.a("") && userInfo?.exceedLevelLimit() != true){
                    StatRec.record(a_2.a(""), a_2.a(""), Pair(a_2.a(""), a_2.a("")))
                    requireView().findViewById<LuckRewardPopView>(R.id.luckRewardPopView).visibility = View.VISIBLE
                    requireView().findViewById<LuckRewardPopView>(R.id.luckRewardPopView).updateStatus(it, a_2.a(""))
                    // return@forEach only moves on to the next task and does not stop the loop, so
                    // every matching task updates the pop view and the last match wins.
                    return@forEach
                }
            }
        }

        // A null info or a null list leaves the adapter's current items in place.
        info?.question_task_list?.let { mAdapter?.setItems(it) }
    }

    override fun onRewardSuccess(bean: GetRwardResBean) {
        TLog.w(TAG, a_2.a(""))
        // If the activity is gone, neither the reload nor the dialog happens.
        if (!ContextUtil.activityIsAlive(context)) return
        mPresenter.getTaskList()
        LuckRewardDialog(context!!, bean.reward_cash).apply {
            setSource(a_2.a(""))
            show()
            setOnDismissListener {
                updateCash()
            }
        }
    }

    /**
     * It is internal so DoubleTaskRewardListener can call it. The added listener removes itself
     * when the animation ends, so a later call does not run these reloads twice.
     */
    internal fun updateCash() {
        TLog.w(TAG, a_2.a(""))
        answerAudioManager.playIncreaseCashAudio()
        LottieAnimUtils.startLottieAnim(requireView().findViewById<LottieAnimationView>(R.id.redEnvelopeIncreaseLv), a_2.a(""), false)
        requireView().findViewById<LottieAnimationView>(R.id.redEnvelopeIncreaseLv).addAnimatorListener(object : AnimationUtil.SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                TLog.w(TAG, a_2.a(""))
                // Resetting progress to 0 makes the next run start from the first frame.
                requireView().findViewById<LottieAnimationView>(R.id.redEnvelopeIncreaseLv).progress = 0.0f
                requireView().findViewById<LottieAnimationView>(R.id.redEnvelopeIncreaseLv).removeAnimatorListener(this)
                mPresenter.getUserInfo()
                mPresenter.getTaskList()
                // 首页 tab 任务红点更新
                homeFragment().refreshTaskTab()
            }
        })
    }

    /**
     * The cast throws if the parent is not a HomeFragment, and also if there is no parent, so this
     * fragment must be hosted inside one.
     */
    private fun homeFragment(): HomeFragment {
        return parentFragment as HomeFragment
    }

    override fun onUserInfoUpdate(userInfo: UserInfo) {
        this.userInfo = userInfo
        requireView().findViewById<HeadNavigationView>(R.id.headNavigationView).updateData(userInfo)
        // The guide shows only when both conditions hold. For example, withdraw_status false with
        // next_withdraw_count 0 shows it, but false with 2 hides it.
        requireView().findViewById<HeadNavigationView>(R.id.headNavigationView).showWithdrawGuide(!userInfo.withdraw_status && userInfo.next_withdraw_count == 0)
        mAdapter?.setWithDrawItems(userInfo)
        // setData checks the same limit, so the pop view stays hidden whichever callback arrives
        // first.
        if (userInfo.exceedLevelLimit()){
            requireView().findViewById<LuckRewardPopView>(R.id.luckRewardPopView).visibility = View.GONE
        }
    }

    override fun onGradeDetail(gradeDetail: GradeDetail) {
        if (!ContextUtil.activityIsAlive(context)) return
        GradeDetailDialog(context!!, gradeDetail).show()

    }

    /**
     * Both reloads run on every resume, so returning from other screens refreshes cash and tasks.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getUserInfo()
        mPresenter.getTaskList()
        StatRec.record(StatRecorder.PATH_TASK, a_2.a(""))
    }
}
