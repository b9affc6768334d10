/*
 * Connects the answer screen's view to its model: each method asks AnswerModel for one piece of
 * data and passes the async result to the view through an IResponse callback. Grade details and
 * reward claims show a loading indicator first and dismiss it on both success and failure. The
 * other calls update the view without one. Every callback reaches the view with a safe call, so a
 * null view is skipped. Task-list and user-info results also push total cash into ZgEggAdManager's
 * cache.
 */
package com.tool.supertalent.answer.presenter

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.presenter.BasePresenter
import com.earn.matrix_callervideo.a_2
import com.tool.supertalent.answer.contract.AnswerContract
import com.tool.supertalent.answer.model.AnswerModel
import com.tool.supertalent.answer.model.AnswerResp
import com.tool.supertalent.answer.model.QuestionInfo
import com.tool.supertalent.commercial.ZgEggAdManager
import com.tool.supertalent.grade.StaminaPointManager
import com.tool.supertalent.grade.model.GradeDetail
import com.tool.supertalent.personal.model.UserInfo
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.bean.TaskInfo

class AnswerPresenter : BasePresenter<AnswerContract.IView, AnswerContract.IModel>(), AnswerContract.IPresenter {
    override fun createModel(): AnswerContract.IModel {
        return AnswerModel()
    }

    override fun getGradeDetail() {
        //获取用户等级详情
        view?.showLoading()
        mModel.getGradeDetail(object : IResponse<GradeDetail> {
            override fun onSuccess(response: GradeDetail) {
                view?.dismissLoading()
                view?.onGradeDetail(response)
            }

            override fun onFail(code: Int, msg: String) {
                view?.dismissLoading()
                view?.showError(msg)
            }
        })
    }

    /**
     * Unlike getGradeDetail, no loading indicator is shown here, so a failure shows only as an
     * error message.
     */
    override fun getQuestion() {
        //获取题目
        mModel.getQuestion(object : IResponse<QuestionInfo> {
            override fun onSuccess(response: QuestionInfo) {
                view?.onQuestionUpdate(response)
            }

            override fun onFail(code: Int, msg: String) {
                view?.showError(msg)
            }
        })
    }

    /**
     * The request bean goes to the model's finishTask unchanged, and the view gets the
     * GetRwardResBean on success.
     */
    override fun getReward(getRewardReqBean: GetRewardReqBean) {
        //完成任务，领取奖励
        view?.showLoading()
        mModel.finishTask(getRewardReqBean, object : IResponse<GetRwardResBean> {
            override fun onSuccess(response: GetRwardResBean) {
                view?.dismissLoading()
                view?.onRewardSuccess(response)
            }

            override fun onFail(code: Int, msg: String) {
                view?.dismissLoading()
                view?.showError(msg)
            }
        })
    }

    override fun getTaskList() {
        //获取当前任务列表
        mModel.getTaskList(object : IResponse<TaskInfo> {
            override fun onSuccess(response: TaskInfo) {
                view?.onTaskListUpdate(response)
                // Caches both the enable flag and the total cash from the task list. getUserInfo
                // passes null for the flag and only the cash.
                ZgEggAdManager.writeCache(response.is_enable,response.total_cash)
            }

            override fun onFail(code: Int, msg: String) {
                view?.showError(msg)
            }

        })
    }

    override fun getUserInfo() {
        mModel.getUserInfo(object : IResponse<UserInfo> {
            override fun onSuccess(response: UserInfo) {
                view?.onUserInfoUpdate(response)
                // The flag is null here because UserInfo is read only for total_cash.
                ZgEggAdManager.writeCache(null,response.total_cash)
            }

            override fun onFail(code: Int, msg: String) {
                view?.showError(msg)
            }
        })
    }

    /**
     * The result goes to the view first. Only when response.is_correct is true is stamina then
     * added, using the view's attached activity.
     */
    override fun submitAnswer(answerId: Int, questionId: Int) {
        mModel.submitAnswer(answerId, questionId, object : IResponse<AnswerResp> {
            override fun onSuccess(response: AnswerResp) {
                view?.apply {
                    onSubmitAnswerSuccess(response)
                    if (response.is_correct) {
                        StaminaPointManager.instance.addStaminaPoint(getAttachActivity(), a_2.a(""))
                    }
                }

            }

            override fun onFail(code: Int, msg: String) {
                view?.showError(msg)
            }
        })
    }


}
