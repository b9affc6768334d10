/*
 * Hosts the home screen: a pager that cannot be swiped, with answer, task and withdraw pages,
 * switched by a bottom navigation view. initView builds the pager with all three tabs and then
 * asks the presenter for the task list, at once and again whenever the LiveEventBus event fires;
 * onTaskListUpdate drops the task tab when tasks are disabled or the question list is empty.
 * Clicks on the task or withdraw tab advance a saved counter and, on every other click, show an ad
 * dialog. Clicking that ad stores the material and sets mZgAdActing, which the next onResume
 * consumes in checkZgResult to finish the ad task and record a stat. onResume also adds stamina
 * when no preference key built from today's date exists yet.
 */
package com.tool.supertalent.home.view

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.daltedex.base.tplog.TLog
import com.daltedex.dialer.base.pref.PrefUtil
import com.daltedex.dialer.base.ui.StatusBarUtil
import com.daltedex.matrixbase.mvp.view.MvpFragment
import com.earn.matrix_callervideo.StringDecoder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mobutils.android.mediation.api.IEmbeddedMaterial
import com.mobutils.android.mediation.impl.zg.monitor.ZGUtils
import com.tool.commercial.ads.zg.IZgAdCallback
import com.tool.componentbase.StatRec
import com.tool.componentbase.ad.ZgAdHolder
import com.tool.componentbase.utils.DateUtil
import com.tool.supertalent.R
import com.tool.supertalent.allusion.AllusionFragment
import com.tool.supertalent.answer.model.QuestionInfo
import com.tool.supertalent.answer.view.AnswerFragment
import com.tool.supertalent.base.SuperEntry
import com.tool.supertalent.commercial.ZgEggAdManager
import com.tool.supertalent.demo.MainPagerAdapter
import com.tool.supertalent.grade.StaminaPointManager
import com.tool.supertalent.home.contract.HomeContract
import com.tool.supertalent.home.model.MainTab
import com.tool.supertalent.home.model.TabInfo
import com.tool.supertalent.home.presenter.HomePresenter
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.bean.TaskInfo
import com.tool.supertalent.view.OnNavigationItemSelectedListener
import com.tool.supertalent.withdraw.view.WithdrawFragment
import com.tool.supertalent.view.BottomNavigationView
import com.tool.supertalent.view.MainViewPager

class HomeFragment : MvpFragment<HomeContract.IPresenter>(), HomeContract.IView {
    /**
     * The three page fragments are created once per HomeFragment and reused by every
     * updateViewPager rebuild, so dropping the task tab keeps the same answer and withdraw
     * instances.
     */
    private val answerFragment = AnswerFragment.newInstance()
    private val taskFragment = AllusionFragment()
    private val withdrawFragment = SuperEntry.getSettingsFragment()

    /**
     * Each TabInfo pairs a tab type with its normal and selected icons; the navigation view
     * receives them in the same order as the pager pages.
     */
    private val tabAnswer =
        TabInfo(MainTab.ANSWER, R.drawable.super_tab_answer_normal, R.drawable.super_tab_answer_selected)
    private val tabTask =
        TabInfo(MainTab.TASK, R.drawable.super_tab_task_normal, R.drawable.super_tab_task_selected)
    private val tabWithdraw =
        TabInfo(MainTab.WITHDRAW, R.drawable.super_tab_me_normal, R.drawable.super_tab_me_selected)

    /**
     * Passed to the navigation view on every rebuild; this class never reassigns it, so each
     * rebuild highlights the answer tab.
     */
    private var mCurrentTab: MainTab = MainTab.ANSWER

    /**
     * Lazy, so childFragmentManager is read only on first use; the adapter starts with no pages,
     * and updateViewPager fills it.
     */
    private val pagerAdapter by lazy {
        MainPagerAdapter(
            childFragmentManager, mutableListOf()
        )
    }

    var withdrawGuideDialog: WithdrawGuideDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.super_fragment_home
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.changeStatusBarV2(activity, true)

        val firstEntryDate = PrefUtil.getKeyString(StringDecoder.decode(""), "")
        // Today's date is stored only when nothing is saved yet, so later launches keep the first
        // date; an empty saved value counts as unset.
        if (firstEntryDate.length == 0) {
            PrefUtil.setKey(StringDecoder.decode(""), DateUtil.today())
        }

        view!!.findViewById<MainViewPager>(R.id.mainViewPager).apply {
            // Swiping is off, so pages change only through the navigation listener set in
            // updateViewPager.
            canScroll = false
            adapter = pagerAdapter
        }

        // Starts with all three tabs; the task list response may later shrink this to two.
        updateViewPager(true)

        // Bound to this fragment as lifecycle owner; each posted event asks for the task list
        // again.
        LiveEventBus.get<Any>(StringDecoder.decode("")).observe(this, Observer {
            refreshTaskTab()
        })
        // Also requests once right away, without waiting for an event.
        refreshTaskTab()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Registering the ad callback and the first ad prefetch wait for lazyLoad rather than
        // initView.
        initZgAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback added in initZgAd; the null check covers a fragment destroyed
        // before lazyLoad ran.
        if (mZgAdCallBack != null) ZgAdHolder.getInstance().removeCallback(mZgAdCallBack)
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including a return after an ad click, first settles a pending ad action and
        // then tries the daily stamina award.
        checkZgResult()
        sendActive()
    }

    override fun createPresenter(): HomeContract.IPresenter {
        return HomePresenter()
    }

    override fun onRewardSuccess(bean: GetRwardResBean) {
        TLog.w(TAG, StringDecoder.decode(""))
    }

    override fun onTaskListUpdate(taskInfo: TaskInfo) {
        TLog.w(TAG, StringDecoder.decode(""))
        // A disabled task feature or an empty question task list both shrink the pager to answer
        // and withdraw; an enabled, non-empty list leaves the current pages as they are, so the
        // task tab is not added back here.
        if (!taskInfo.is_enable) {
            // 更新 ViewPager，去掉任务 tab
            updateViewPager(false)
            return
        }
        if (taskInfo.question_task_list.isEmpty()) {
            // 更新 ViewPager，去掉任务 tab
            updateViewPager(false)
        }
    }

    fun refreshTaskTab() {
        mPresenter.getTaskList()
    }

    fun switchTab(mainTab: MainTab, sourceFrom: String) {
        view!!.findViewById<BottomNavigationView>(R.id.bottomNavigationView).switchTab(mainTab, sourceFrom)
    }

    fun updateTaskWithdrawInfo(info: QuestionInfo) {
        // Only pages now in the adapter are searched, and only one that is a WithdrawFragment gets
        // the correct count.
        pagerAdapter.getFragments().forEach {
            if (it is WithdrawFragment) {
                it.refreshCorrectCount(info.correct_count)
            }
        }
    }

    private fun updateViewPager(isShowTaskTab: Boolean) {
        TLog.w(TAG, StringDecoder.decode("") + isShowTaskTab)
        val infos: Array<TabInfo>
        val fragments: List<Fragment>
        // Tab order and fragment order must match, because a click turns the tab's index in infos
        // into the pager page index; without the task tab, withdraw is index 1 in both lists.
        if (isShowTaskTab) {
            infos = arrayOf(tabAnswer, tabTask, tabWithdraw)
            fragments = listOf(answerFragment, taskFragment, withdrawFragment)
        } else {
            infos = arrayOf(tabAnswer, tabWithdraw)
            fragments = listOf(answerFragment, withdrawFragment)
        }

        view!!.findViewById<MainViewPager>(R.id.mainViewPager).apply {
            // Keeps every other page alive: 3 pages give a limit of 2 and 2 pages give 1, so
            // switching tabs does not recreate the page fragments.
            offscreenPageLimit = fragments.size - 1
        }
        pagerAdapter.updateData(fragments)

        view!!.findViewById<BottomNavigationView>(R.id.bottomNavigationView).apply {
            // The listener is replaced on each rebuild and captures this call's infos, so clicks
            // map against the current tab list.
            setOnNavigationItemSelectedListener(object : OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(view: View, clickTab: MainTab) {
                    TLog.w(TAG, StringDecoder.decode("") + clickTab)
                    infos.forEachIndexed { index, tabInfo ->
                        if (tabInfo.tabType == clickTab) {
                            this@HomeFragment.view!!.findViewById<MainViewPager>(R.id.mainViewPager).setCurrentItem(index, false)
                        }
                    }

                    // Runs for every click, whether or not the clicked tab matched a page.
                    onClickTabShowZgAd(clickTab)
                }
            })
            // Redraws the tabs from infos with mCurrentTab shown as selected.
            updateView(infos, mCurrentTab)
        }
    }

    /**
     * Set when the user clicks an ad in the dialog and read by checkZgResult on the next resume.
     */
    private var mZgMaterial: IEmbeddedMaterial? = null
    private var mZgAdCallBack: IZgAdCallback? = null
    /**
     * True from an ad click with material until the next checkZgResult, which clears it first, so
     * one click leads to at most one check.
     */
    private var mZgAdActing: Boolean = false

    private fun checkZgResult() {
        TLog.i(StringDecoder.decode(""), StringDecoder.decode(""))
        // Does nothing unless an ad action was started and material was captured.
        if (mZgAdActing && null != mZgMaterial) {
            mZgAdActing = false
            // For mediaType 0 the task finishes and the stat is recorded only if the package named
            // by the material's description is installed now; since the flag is already cleared, a
            // later resume does not check again. Other media types finish with no install check.
            if (mZgMaterial!!.mediaType == 0) {
                if (ZGUtils.isPackageInstalled(context, mZgMaterial!!.getDescription())) {
                    ZgEggAdManager.finishZgTask(activity, StringDecoder.decode(""))
                    val map = HashMap<String, Any?>()
                    map[StringDecoder.decode("")] = StringDecoder.decode("")
                    map[StringDecoder.decode("")] =
                        mZgMaterial!!.mediaType
                    map[StringDecoder.decode("")] =
                        mZgMaterial!!.getDescription()
                    StatRec.recordEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        map
                    )
                }
            } else {
                ZgEggAdManager.finishZgTask(activity, StringDecoder.decode(""))
                val map = HashMap<String, Any?>()
                map[StringDecoder.decode("")] = StringDecoder.decode("")
                map[StringDecoder.decode("")] =
                    mZgMaterial!!.mediaType
                map[StringDecoder.decode("")] = mZgMaterial!!.getDescription()
                StatRec.recordEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    map
                )
            }
        }
    }

    private fun initZgAd() {
        TLog.i(StringDecoder.decode(""), StringDecoder.decode(""))
        // The callback overrides nothing, so only the base IZgAdCallback behaviour applies; the
        // field keeps it so onDestroy can remove it.
        mZgAdCallBack = object : IZgAdCallback() {}
        ZgAdHolder.getInstance().addAdCallBack(mZgAdCallBack)
        ZgAdHolder.getInstance().fetchAd(false)
    }

    /**
     * 点击计数（默认从 1 开始），计数为奇数时弹出广告，之后计数加 1
     */
    private fun onClickTabShowZgAd(clickTab: MainTab) {
        TLog.i(HomeFragment::class.java, StringDecoder.decode("") + clickTab + "")
        // The withdraw and task branches run the same steps; any other tab does nothing.
        when (clickTab) {
            MainTab.WITHDRAW -> {
                // Prefetches an ad before deciding whether to show the dialog.
                ZgAdHolder.getInstance().fetchAd(false)
                val clickWithdrawNum =
                    PrefUtil.getKeyInt(StringDecoder.decode(""), 1)
                TLog.i(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + clickWithdrawNum + ""
                )
                PrefUtil.setKey(StringDecoder.decode(""), clickWithdrawNum + 1)
                // The counter is saved as read plus one before this test: a missing key reads 1,
                // shows the dialog and stores 2; the next click reads 2, skips and stores 3; so
                // every other click shows it.
                if (clickWithdrawNum > 0 && clickWithdrawNum % 2 != 0) {

                    ZgEggAdManager.showDialog(
                        activity,
                        StringDecoder.decode(""),
                        object : IZgAdCallback() {
                            override fun onAdClickAction() {
                                super.onAdClickAction()
                                // Material is taken at click time; when present, action runs
                                // against the pager view, and the flag makes the next onResume
                                // check the result.
                                mZgMaterial = ZgAdHolder.getInstance().getMaterial(false)
                                if (mZgMaterial != null) {
                                    ZgAdHolder.getInstance()
                                        .action(this@HomeFragment.view!!.findViewById<MainViewPager>(R.id.mainViewPager))
                                    mZgAdActing = true
                                }
                                // Prefetches again after the click, whether or not material was
                                // found.
                                ZgAdHolder.getInstance().fetchAd(false)
                            }
                        }
                    )
                }
            }
            MainTab.TASK -> {
                ZgAdHolder.getInstance().fetchAd(false)
                val clickTaskNum = PrefUtil.getKeyInt(StringDecoder.decode(""), 1)
                TLog.i(StringDecoder.decode(""), StringDecoder.decode("") + clickTaskNum + "")
                PrefUtil.setKey(StringDecoder.decode(""), clickTaskNum + 1)
                // Same odd-count rule as the withdraw branch: counts 1, 3, 5 show the dialog, and
                // 2, 4 do not.
                if (clickTaskNum > 0 && clickTaskNum % 2 != 0) {
                    ZgEggAdManager.showDialog(
                        activity,
                        StringDecoder.decode(""),
                        object : IZgAdCallback() {
                            override fun onAdClickAction() {
                                super.onAdClickAction()
                                // Same click handling as the withdraw branch: store the material,
                                // act on the pager view, set the flag, then prefetch.
                                mZgMaterial = ZgAdHolder.getInstance().getMaterial(false)
                                if (mZgMaterial != null) {
                                    ZgAdHolder.getInstance()
                                        .action(this@HomeFragment.view!!.findViewById<MainViewPager>(R.id.mainViewPager))
                                    mZgAdActing = true
                                }
                                ZgAdHolder.getInstance().fetchAd(false)
                            }
                        }
                    )
                }
            }
            else -> {}
        }
    }

    private fun sendActive() {
        // The key is a format string filled in with today's date, so the check below is per day.
        val key = String.format(StringDecoder.decode(""), DateUtil.today())
        val sendActiveToday = PrefUtil.containsKey(key)
        TLog.i(
            TAG, StringDecoder.decode("") + DateUtil.today() +
                    StringDecoder.decode("") + sendActiveToday + ""
        )
        // Adds stamina only when that day's key is absent and the fragment still has an activity;
        // this method never writes the key itself.
        if (!sendActiveToday) {
            activity?.let {
                StaminaPointManager.instance.addStaminaPoint(
                    it,
                    StringDecoder.decode("")
                )
            }
        }
    }
}
