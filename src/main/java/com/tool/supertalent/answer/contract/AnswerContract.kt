/*
 * Defines the model, view and presenter roles of the answer screen. Each of the six presenter
 * requests has a model method and a view callback that share its result type. For example,
 * getReward pairs with finishTask and onRewardSuccess through GetRwardResBean.
 */
package com.tool.supertalent.answer.contract

import android.app.Activity

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.model.IBaseModel
import com.daltedex.matrixbase.mvp.presenter.IBasePresenter
import com.daltedex.matrixbase.mvp.view.IBaseView
import com.tool.supertalent.answer.model.AnswerResp
import com.tool.supertalent.answer.model.QuestionInfo
import com.tool.supertalent.grade.model.GradeDetail
import com.tool.supertalent.personal.model.UserInfo
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.bean.TaskInfo

interface AnswerContract {
    /**
     * Every method returns Unit, and results arrive only through the IResponse argument, so a
     * caller cannot read a value as soon as the call returns.
     */
    interface IModel : IBaseModel {
        fun getQuestion(callback: IResponse<QuestionInfo>)
        fun submitAnswer(answerId: Int, questionId: Int, callback: IResponse<AnswerResp>)
        fun getGradeDetail(callback: IResponse<GradeDetail>)
        fun finishTask(rewardReqBean: GetRewardReqBean, callback: IResponse<GetRwardResBean>)
        fun getTaskList(callback: IResponse<TaskInfo>)
        fun getUserInfo(response: IResponse<UserInfo>)
    }

    interface IView : IBaseView<IPresenter> {
        /**
         * The return type is nullable, so callers must handle a missing activity before using it.
         */
        fun getAttachActivity(): Activity?

        fun onSubmitAnswerSuccess(bean: AnswerResp)
        fun onRewardSuccess(bean: GetRwardResBean)
        fun onQuestionUpdate(question: QuestionInfo)
        fun onTaskListUpdate(list: TaskInfo)
        fun onGradeDetail(bean: GradeDetail)
        fun onUserInfoUpdate(userInfo: UserInfo)
    }

    /**
     * The methods take no callback; their results are meant to reach the matching IView methods.
     */
    interface IPresenter : IBasePresenter<IView, IModel> {
        fun getTaskList()
        fun getQuestion()
        /**
         * The answer id comes before the question id, both here and in IModel.submitAnswer, and
         * both are plain Int, so swapped arguments still compile.
         */
        fun submitAnswer(answerId: Int, questionId: Int)
        fun getGradeDetail()
        fun getReward(getRewardReqBean: GetRewardReqBean)
        fun getUserInfo()
    }
}
