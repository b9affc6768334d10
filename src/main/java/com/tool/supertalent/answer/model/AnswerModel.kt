/*
 * Implements the answer model by forwarding each request to SuperServiceHolder and handing the
 * returned value to addSubscribe, which comes from BaseModel. When TestOnly.MOCK_MODEL is true,
 * every method except getGradeDetail skips the service. Those methods call onSuccess at once, on
 * the calling thread, with the bean's mock() value. getGradeDetail has no mock branch, so in mock
 * mode it still goes to the service.
 */
package com.tool.supertalent.answer.model

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.model.BaseModel
import com.tool.supertalent.TestOnly
import com.tool.supertalent.answer.contract.AnswerContract
import com.tool.supertalent.base.SuperServiceHolder
import com.tool.supertalent.grade.model.GradeDetail
import com.tool.supertalent.personal.model.UserInfo
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.bean.TaskInfo

class AnswerModel : BaseModel(), AnswerContract.IModel {

    override fun finishTask(rewardReqBean: GetRewardReqBean, callback: IResponse<GetRwardResBean>) {
        // The return after onSuccess is needed: without it the mock result would be followed by a
        // real service call, and the callback would fire twice.
        if (TestOnly.MOCK_MODEL) {
            callback.onSuccess(GetRwardResBean.mock())
            return
        }
        addSubscribe(SuperServiceHolder.finishTask(rewardReqBean, callback))
    }

    override fun getGradeDetail(callback: IResponse<GradeDetail>) {
        addSubscribe(SuperServiceHolder.getGradeDetail(callback))
    }

    override fun getQuestion(callback: IResponse<QuestionInfo>) {
        if (TestOnly.MOCK_MODEL) {
            callback.onSuccess(QuestionInfo.mock())
            return
        }
        addSubscribe(SuperServiceHolder.getQuestion(callback))
    }

    override fun getTaskList(callback: IResponse<TaskInfo>) {
        if (TestOnly.MOCK_MODEL) {
            callback.onSuccess(TaskInfo.mock())
            return
        }
        addSubscribe(SuperServiceHolder.getTaskList(callback))
    }

    override fun submitAnswer(answerId: Int, questionId: Int, callback: IResponse<AnswerResp>) {
        if (TestOnly.MOCK_MODEL) {
            callback.onSuccess(AnswerResp.mock())
            return
        }
        // The ids are wrapped in an AnswerReq in the order they arrive, answerId first.
        addSubscribe(
            SuperServiceHolder
                .submitAnswer(AnswerReq(answerId, questionId), callback)
        )
    }

    override fun getUserInfo(callback: IResponse<UserInfo>) {
        if (TestOnly.MOCK_MODEL) {
            callback.onSuccess(UserInfo.mock())
            return
        }
        addSubscribe(SuperServiceHolder.getUserInfo(callback))
    }
}
