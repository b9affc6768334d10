/*
 * Runs the quiz screen inside a HomeFragment, sending user actions to an AnswerPresenter and
 * drawing what the presenter returns. Each onResume enables audio and asks for a question, the
 * user info and the task list. onQuestionUpdate then either ends the quiz or shows the subject,
 * its shuffled options and the withdraw progress. A correct option is submitted at once; a wrong
 * one opens AnswerWrongDialog, which can submit anyway or let the user retry. A correct submit
 * shows DoubleRewardDialog, whose buttons call updateCash to reload everything. recordMap,
 * userInfo and mSubmitQuestionId carry state between these callbacks, and onPause turns audio off
 * again.
 */
package com.tool.supertalent.answer.view

import android.app.Activity
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.daltedex.base.tplog.TLog
import com.daltedex.dialer.base.pref.PrefUtil
import com.daltedex.matrixbase.mvp.view.MvpFragment
import com.daltedex.matrixbase.utils.ContextUtil
import com.daltedex.matrixbase.view.HanRoundedTextView
import com.daltedex.matrixbase.view.SpanText
import com.earn.matrix_callervideo.a_2
import com.tool.componentbase.StatRec
import com.tool.componentbase.utils.DateUtil
import com.tool.supertalent.R
import com.tool.supertalent.answer.AnswerAudioManager
import com.tool.supertalent.answer.contract.AnswerContract
import com.tool.supertalent.answer.model.AnswerResp
import com.tool.supertalent.answer.model.OptionBean
import com.tool.supertalent.answer.model.QuestionInfo
import com.tool.supertalent.answer.model.SubjectInfo
import com.tool.supertalent.answer.presenter.AnswerPresenter
import com.tool.supertalent.common.OnDialogClickListener
import com.tool.supertalent.grade.model.GradeDetail
import com.tool.supertalent.grade.view.GradeDetailDialog
import com.tool.supertalent.home.model.MainTab
import com.tool.supertalent.home.view.HomeFragment
import com.tool.supertalent.home.view.LuckRewardDialog
import com.tool.supertalent.home.view.LuckRewardPopView
import com.tool.supertalent.personal.model.UserInfo
import com.tool.supertalent.personal.view.HeadNavigationView
import com.tool.supertalent.personal.view.OnHeadNavigationListener
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.bean.TaskInfo
import com.tool.supertalent.task.view.DoubleRewardDialog
import com.tool.supertalent.utils.convertRmb
import com.tool.supertalent.view.AnswerView
import java.util.Collections
import java.util.HashMap

/**
 * Implements the view side of AnswerContract; the presenter it talks to through mPresenter comes
 * from createPresenter.
 */
class AnswerFragment : MvpFragment<AnswerContract.IPresenter>(), AnswerContract.IView {
    companion object {
        /**
         * Gives Java callers a static factory; it takes no arguments and sets no state.
         */
        @JvmStatic
        fun newInstance(): AnswerFragment {
            return AnswerFragment()
        }
    }

    /**
     * Lazy, so the manager is built on first use with whatever context the fragment has then;
     * onResume and onPause toggle whether it may play.
     */
    private val answerAudioManager: AnswerAudioManager by lazy { AnswerAudioManager(context) }

    /**
     * Statistics parameters, rewritten on every onQuestionUpdate. The same map object goes to
     * AnswerWrongDialog and DoubleRewardDialog, so those dialogs see values from the latest
     * question update.
     */
    private val recordMap = HashMap<String, Any?>()

    /**
     * Stays null until the first onUserInfoUpdate. Until then the level-limit checks in
     * onQuestionUpdate and onTaskListUpdate act as if the limit is not exceeded.
     */
    private var userInfo: UserInfo? = null

    /**
     * The cast throws unless this fragment is hosted directly by a HomeFragment, so any call made
     * while detached or under another parent fails.
     */
    private fun homeFragment() = parentFragment as HomeFragment

    /**
     * Set only when a correct option is submitted, and read back in onSubmitAnswerSuccess for the
     * reward dialog. A wrong answer submitted through onNextQuestion leaves the previous id here.
     */
    private var mSubmitQuestionId: Int? = null

    override fun getAttachActivity(): Activity? {
        return activity
    }

    override fun getLayoutId(): Int = R.layout.super_fragment_answser

    /**
     * Wires the header and the luck-reward pop view to presenter calls and tab switches; both
     * views must be in the inflated layout.
     */
    override fun initView() {
        super.initView()
        with(requireView().findViewById<HeadNavigationView>(R.id.headNavigationView)){
            sourceFrom = a_2.a("")
            mOnHeadNavigationListener = object : OnHeadNavigationListener {
                override fun onGradeAvatarClick(view: View) {
                    // The result comes back through onGradeDetail, which opens the grade dialog.
                    mPresenter.getGradeDetail()
                }

                override fun onWithdrawClick(view: View) {
                    homeFragment().switchTab(MainTab.WITHDRAW, a_2.a(""))
                }
            }
        }
        with(requireView().findViewById<LuckRewardPopView>(R.id.luckRewardPopView)) {
            setOnLuckRewardListener(object : LuckRewardPopView.OnLuckRewardListener {
                override fun onLuckReward() {
                    // The result comes back through onRewardSuccess.
                    mPresenter.getReward(GetRewardReqBean(a_2.a(""), 0))
                }
            })
        }
    }

    override fun createPresenter(): AnswerPresenter = AnswerPresenter()

    /**
     * Caches the user for later level-limit checks and refreshes the header.
     */
    override fun onUserInfoUpdate(userInfo: UserInfo) {
        this.userInfo = userInfo
        requireView().findViewById<HeadNavigationView>(R.id.headNavigationView).updateData(userInfo)
        // The withdraw guide shows only when the user has not withdrawn yet and
        // next_withdraw_count is zero.
        requireView().findViewById<HeadNavigationView>(R.id.headNavigationView).showWithdrawGuide(!userInfo.withdraw_status && userInfo.next_withdraw_count == 0)
        // Users over the level limit lose the luck-reward entry; onTaskListUpdate keeps it hidden
        // for them too.
        if (userInfo.exceedLevelLimit()) {
            requireView().findViewById<LuckRewardPopView>(R.id.luckRewardPopView).visibility = View.GONE
        }
    }

    override fun onGradeDetail(gradeDetail: GradeDetail) {
        // Skips the dialog when the activity has finished, because the presenter can answer after
        // the screen is gone.
        if (!ContextUtil.activityIsAlive(context)) {
            return
        }
        GradeDetailDialog(requireContext(), gradeDetail).show()
    }

    override fun onQuestionUpdate(questionInfo: QuestionInfo) {
        TLog.i(TAG, a_2.a("") + "$questionInfo")
        // These four entries feed the stat events below and the wrong-answer and reward dialogs.
        recordMap[a_2.a("")] = questionInfo.current_subject_num
        recordMap[a_2.a("")] = questionInfo.correct_count
        // Adds 1 so that a difference of 0 days counts as day 1.
        recordMap[a_2.a("")] = DateUtil.daysBetween(
            DateUtil.today(),
            PrefUtil.getKeyString(a_2.a(""), "")
        ) + 1
        recordMap[a_2.a("")] = convertRmb(questionInfo.total_cash)
        // The quiz ends when the server hides the question or the cached user is over the level
        // limit. A null userInfo does not end it, because null == true is false.
        if (!questionInfo.is_show || userInfo?.exceedLevelLimit() == true) {
            // Records a copy, so later changes to recordMap do not affect the event that was
            // recorded.
            StatRec.recordEvent(a_2.a(""),  a_2.a(""),  HashMap(recordMap))
            requireView().findViewById<AnswerView>(R.id.answerView).finishQuestion(questionInfo.is_show)
            requireView().findViewById<AnswerOptionsView>(R.id.optionsView).showEmptyView()
            answerAudioManager.stopAllAudio()
        } else {
            updateSubjectView(questionInfo.subject_info)
            requireView().findViewById<HanRoundedTextView>(R.id.correctCountTv).text =
                a_2.a("") + questionInfo.correct_count
            requireView().findViewById<HanRoundedTextView>(R.id.subjectNumTv).text =
                questionInfo.current_subject_num.toString() + ""
            requireView().findViewById<TextView>(R.id.continuousWinTv).text =
                a_2.a("") + questionInfo.continuous_win

            // Lets the parent screen show the same withdraw numbers on its task tab.
            homeFragment().updateTaskWithdrawInfo(questionInfo)

            updateWithdrawTaskVisibility(if (questionInfo.withdraw_status) View.INVISIBLE else View.VISIBLE)

            if (!questionInfo.withdraw_status) {
                // Counts questions already done toward the next withdraw. For example, total 10
                // and count 3 give progress 7 and a bar at 100*7/10 = 70.
                val progress = questionInfo.next_withdraw_total - questionInfo.next_withdraw_count
                // Guards the division; with a total of 0 the bar keeps its old value.
                if (questionInfo.next_withdraw_total != 0) {
                    requireView().findViewById<ProgressBar>(R.id.nextWithdrawPb).progress =
                        100 * progress / questionInfo.next_withdraw_total
                }

                // Shows progress followed by total, with the progress digits restyled at size 11.
                requireView().findViewById<HanRoundedTextView>(R.id.nextWithProgressTv).text =
                    SpanText.of(progress.toString() + "" + questionInfo.next_withdraw_total)
                        .range("$progress")
                        .color(a_2.a(""))
                        .size(11)
                        .build()

                // Three states. progress 0 means count equals total, so nothing is done yet.
                // progress equal to total means count is 0, so a withdraw is ready. Anything else
                // is partway.
                if (progress == 0) {
                    val warningText = a_2.a("") + questionInfo.next_withdraw_count + a_2.a("")
                    requireView().findViewById<ImageView>(R.id.nextWithdrawIv)
                        .setImageResource(R.drawable.super_withdraw_red_envelope)
                    // Colours the remaining-count digits with one colour and a single mark
                    // character with another; the span bounds come from indexOf on the built text.
                    requireView().findViewById<TextView>(R.id.nextWithdrawTv).text =
                        SpannableString(warningText).apply {
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.super_withdraw_count)),
                                warningText.indexOf(questionInfo.next_withdraw_count.toString()),
                                warningText.indexOf(a_2.a("")),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.super_withdraw_mark)),
                                warningText.indexOf(a_2.a("")),
                                warningText.indexOf(a_2.a("")) + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                } else if (progress == questionInfo.next_withdraw_total) {
                    // When the withdraw is ready, shows a fixed message and the guide button
                    // instead of the envelope.
                    requireView().findViewById<TextView>(R.id.nextWithdrawTv).text =
                        a_2.a("")
                    requireView().findViewById<ImageView>(R.id.nextWithdrawIv)
                        .setImageResource(R.drawable.super_btn_withdraw_guide)
                } else {
                    val warningText = a_2.a("") + questionInfo.next_withdraw_count + a_2.a("")
                    requireView().findViewById<ImageView>(R.id.nextWithdrawIv)
                        .setImageResource(R.drawable.super_withdraw_red_envelope)
                    requireView().findViewById<TextView>(R.id.nextWithdrawTv).text =
                        SpannableString(warningText).apply {
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.super_withdraw_count)),
                                warningText.indexOf(questionInfo.next_withdraw_count.toString()),
                                warningText.indexOf(a_2.a("")),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.super_withdraw_mark)),
                                warningText.indexOf(a_2.a("")),
                                warningText.indexOf(a_2.a("")) + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }

                // Replaced on every update, so the click always uses the progress and total from
                // the latest question.
                requireView().findViewById<ImageView>(R.id.nextWithdrawIv)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            StatRec.record(
                                a_2.a(""),
                                a_2.a(""),
                                Pair(a_2.a(""), a_2.a(""))
                            )

                            // Only a full progress bar opens the withdraw tab; other clicks just
                            // record the stat.
                            if (progress == questionInfo.next_withdraw_total) {
                                homeFragment().switchTab(MainTab.WITHDRAW, a_2.a(""))
                            }
                        }
                    })
            }

            // Records an exposure event whenever the image is visible after this update.
            if (requireView().findViewById<ImageView>(R.id.nextWithdrawIv).visibility == View.VISIBLE
            ) {
                StatRec.record(
                    a_2.a(""),
                    a_2.a(""),
                    Pair(a_2.a(""), a_2.a(""))
                )
            }
        }
    }

    /**
     * A disabled task list hides the luck-reward entry and skips the tasks.
     */
    override fun onTaskListUpdate(taskInfo: TaskInfo) {
        TLog.w(TAG, a_2.a(""))
        if (!taskInfo.is_enable) {
            requireView().findViewById<LuckRewardPopView>(R.id.luckRewardPopView).visibility =
                View.GONE
            return
        }

        taskInfo.tasks.forEach {

            // Acts only on the task whose id matches, and only for a user not known to be over the
            // level limit.
            if (it.task_id == a_2.a("") && (userInfo == null || !userInfo!!.exceedLevelLimit())) {

                StatRec.record(
                    a_2.a(""),
                    a_2.a(""),
                    Pair(a_2.a(""), a_2.a(""))
                )
                requireView().findViewById<LuckRewardPopView>(R.id.luckRewardPopView).visibility =
                    View.GONE
                // Passes the matching task to the pop view so it can show that task's state.
                requireView().findViewById<LuckRewardPopView>(R.id.luckRewardPopView)
                    .updateStatus(it, a_2.a(""))

            }
        }
    }

    /**
     * Reloads the task list right away. The dialog's dismiss calls updateCash(false), which
     * refreshes cash and tasks but keeps the current question.
     */
    override fun onRewardSuccess(bean: GetRwardResBean) {
        TLog.w(TAG, a_2.a(""))
        if (!ContextUtil.activityIsAlive(context)) {
            return
        }
        mPresenter.getTaskList()
        LuckRewardDialog(requireContext(), bean.reward_cash).apply {
            setSource(a_2.a(""))
            show()
            setOnDismissListener(object : DialogInterface.OnDismissListener{
                override fun onDismiss(dialog: DialogInterface?) {
                    updateCash(false)
                }
            })
        }
    }

    /**
     * Audio must be made playable before refreshQuestion, because the question callback may start
     * playback.
     */
    override fun onResume() {
        super.onResume()
        TLog.i(TAG, a_2.a(""))
        StatRec.record(a_2.a(""), a_2.a(""))
        answerAudioManager.updatePlayableState(true)
        refreshQuestion()
        mPresenter.getUserInfo()
        mPresenter.getTaskList()
    }

    /**
     * Stops current sounds first, then blocks new ones until the next onResume.
     */
    override fun onPause() {
        super.onPause()
        TLog.i(TAG, a_2.a(""))
        answerAudioManager.stopAllAudio()
        answerAudioManager.updatePlayableState(false)
    }

    /**
     * Only asks the presenter; the screen changes when onQuestionUpdate arrives.
     */
    fun refreshQuestion() {
        mPresenter.getQuestion()
    }

    private fun updateWithdrawTaskVisibility(visibility: Int) {
    }

    /**
     * Does nothing for a null subject. The guess game type uses a fixed audio source instead of
     * media_url, and a null media_url becomes an empty string.
     */
    private fun updateSubjectView(subjectInfo: SubjectInfo?) {
        subjectInfo?.run {
            answerAudioManager.prepareQuestionAudio(if (game_type == QuestionInfo.guess) a_2.a("") else media_url ?: "")
            // Holds back question audio while the parent's withdraw guide dialog is up.
            if (homeFragment().withdrawGuideDialog == null) {
                answerAudioManager.playQuestionAudio()
            }
            requireView().findViewById<AnswerView>(R.id.answerView).refreshQuestion(subjectInfo)
            // Shuffles the subject's own list in place, so options appear in a new order on each
            // display.
            Collections.shuffle(answer_list)
            requireView().findViewById<AnswerOptionsView>(R.id.optionsView)
                .updateOptionsView(answer_list, object : OnSelectedOption {

                    override fun onSelected(optionBean: OptionBean) {
                        // The correct path submits at once; the wrong path only asks the user what
                        // to do next.
                        if (optionBean.is_correct) {
                            answerAudioManager.playRightAudio()
                            TLog.w(
                                TAG,
                                a_2.a("")
                            )
                            // Stored so onSubmitAnswerSuccess can pass the id to the reward
                            // dialog.
                            mSubmitQuestionId = subjectInfo.question_id
                            mPresenter.submitAnswer(optionBean.answer_id, subjectInfo.question_id)
                            StatRec.record(
                                a_2.a(""),
                                a_2.a("")
                            )
                        } else {
                            answerAudioManager.playWrongAudio()
                            // Keeps a running wrong-answer count in preferences, starting from 0.
                            PrefUtil.setKey(
                                a_2.a(""),
                                PrefUtil.getKeyInt(a_2.a(""), 0) + 1
                            )
                            // context!! throws if the fragment is detached when the option is
                            // picked.
                            AnswerWrongDialog(context!!, recordMap, object : OnAnswerReliveListener {

                                // Submits the wrong answer; an incorrect AnswerResp then makes
                                // onSubmitAnswerSuccess load a new question.
                                override fun onNextQuestion() {
                                    TLog.w(
                                        TAG,
                                        a_2.a("")
                                    )
                                    mPresenter.submitAnswer(
                                        optionBean.answer_id,
                                        subjectInfo.question_id
                                    )
                                }

                                // Lets the user retry the same subject: the options view is reset
                                // around the chosen option and the question audio plays again.
                                override fun onRelive() {
                                    TLog.w(
                                        TAG,
                                        a_2.a("")
                                    )
                                    requireView().findViewById<AnswerOptionsView>(R.id.optionsView)
                                        .relive(optionBean)
                                    answerAudioManager.playQuestionAudio()
                                }
                            }).show()

                            StatRec.record(
                                a_2.a(""),
                                a_2.a("")
                            )
                        }

                    }
                })
        }
    }

    /**
     * A correct answer raises the stored correct count and opens the reward dialog. Otherwise the
     * next question is fetched directly.
     */
    override fun onSubmitAnswerSuccess(answerResp: AnswerResp) {
        if (answerResp.is_correct) {
            PrefUtil.setKey(a_2.a(""), PrefUtil.getKeyInt(a_2.a(""), 0) + 1)
            TLog.i(TAG, a_2.a(""))
            // Passes the submitted question id, the user's grade level (null before user info
            // arrives) and the shared recordMap. Both buttons reload through updateCash.
            DoubleRewardDialog(
                requireContext(),
                a_2.a(""),
                mSubmitQuestionId,
                userInfo?.grade_info?.grade_level,
                answerResp,
                recordMap,
                object : OnDialogClickListener<Int>{
                    override fun onClickConfirm(cash: Int) {
                        TLog.w(TAG, a_2.a(""))
                        updateCash()
                    }

                    override fun onClickClose() {
                        TLog.w(TAG, a_2.a(""))
                        updateCash()
                    }
                }).show()

        } else {
            TLog.w(TAG, a_2.a(""))
            refreshQuestion()
        }
    }

    /**
     * Reloads user info and tasks, and by default the question too; callers pass false to keep the
     * current question.
     */
    fun updateCash(isFetchQuestion: Boolean = true) {
        TLog.w(TAG, a_2.a(""))
        mPresenter.getUserInfo()
        mPresenter.getTaskList()
        if (isFetchQuestion) refreshQuestion()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
