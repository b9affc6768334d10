/*
 * Wraps each SuperService network call in an RxJava pipeline and turns its wrapped response into
 * one IResponse callback. Every method builds the service through NetHandler, passes the current
 * auth token from AccountUtil plus any request data, subscribes on the scheduler from
 * BackgroundExecutor.postui() and delivers results on the Android main thread. A response whose
 * resultCode is 2000 and whose result is non-null goes to onSuccess with the unwrapped result.
 * Anything else, including a stream error, goes to onFail with a code and a message. No state is
 * kept between calls; the returned Subscription is the caller's only handle on a request in
 * flight.
 */
package com.tool.supertalent.base

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.dialer.base.baseutil.net.NetHandler
import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor
import com.earn.matrix_callervideo.a_2
import com.tool.account.AccountUtil
import com.tool.supertalent.answer.model.AnswerReq
import com.tool.supertalent.answer.model.AnswerResp
import com.tool.supertalent.answer.model.QuestionInfo
import com.tool.supertalent.grade.model.GradeDetail
import com.tool.supertalent.grade.model.GradeInfo
import com.tool.supertalent.personal.model.PersonalRewardDetailBean
import com.tool.supertalent.personal.model.PropertyChangeReqBean
import com.tool.supertalent.personal.model.PropertyChangeResBean
import com.tool.supertalent.personal.model.PropertyRegisterResBean
import com.tool.supertalent.personal.model.UserInfo
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.bean.TaskInfo

import java.util.HashMap

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Has no instance state; every entry point sits in the companion object, so callers write
 * SuperServiceHolder.getQuestion(...) without creating an instance.
 */
class SuperServiceHolder {
    companion object {

        /**
         * Requests the current question. Unsubscribing the returned Subscription before the
         * response arrives stops the callback from running, which matters when the callback
         * touches a screen that may already be closed.
         */
        fun getQuestion(callback: IResponse<QuestionInfo>): rx.Subscription {
            // The token is read when the method is called, so each request carries whatever
            // AccountUtil returns at that moment, even if the token changes before the response
            // comes back.
            return NetHandler.createService(SuperService::class.java).getQuestion(AccountUtil.getAuthToken())
                    .subscribeOn(BackgroundExecutor.postui())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // 2000 marks a successful response; 1001 is used when there is no response at all
                        if (it?.resultCode == 2000 && it.result != null) {
                            // A response with resultCode 2000 but a null result does not reach
                            // this line; it falls through to onFail with code 2000 and the
                            // server's errMsg, so callers must not treat code 2000 alone as
                            // success.
                            callback.onSuccess(it.result!!)
                        } else {
                            // Worked cases: a body with resultCode 3005 gives onFail(3005,
                            // errMsg); a null body gives onFail(1001, ""). The error lambda below
                            // maps any thrown exception to the same 1001, with the exception
                            // message or an empty string, so 1001 alone cannot tell a null body
                            // from a failed request.
                            callback.onFail(it?.resultCode ?: 1001, if (it != null) it.errMsg else "")
                        }
                    }, { callback.onFail(1001, it.message ?: "") })
        }
        

        /**
         * Fetches the user's profile data, using the same success and failure mapping as
         * getQuestion.
         */
        fun getUserInfo(callback: IResponse<UserInfo>): rx.Subscription {
            return NetHandler.createService(SuperService::class.java).getUserInfo(AccountUtil.getAuthToken())
                    .subscribeOn(BackgroundExecutor.postui())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it?.resultCode == 2000 && it.result != null) {
                            callback.onSuccess(it.result!!)
                        } else {
                            callback.onFail(it?.resultCode ?: 1001, if (it != null) it.errMsg else "")
                        }
                    }, { callback.onFail(1001, it.message ?: "") })
        }

        /**
         * Sends the caller's AnswerReq together with the token. The AnswerResp reaches onSuccess
         * only when both the 2000 code and a non-null result are present.
         */
        fun submitAnswer(answerReq: AnswerReq, callback: IResponse<AnswerResp>): rx.Subscription {
            return NetHandler.createService(SuperService::class.java).submitAnswer(AccountUtil.getAuthToken(), answerReq)
                    .subscribeOn(BackgroundExecutor.postui())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it?.resultCode == 2000 && it.result != null) {
                            callback.onSuccess(it.result!!)
                        } else {
                            callback.onFail(it?.resultCode ?: 1001, if (it != null) it.errMsg else "")
                        }
                    }, { callback.onFail(1001, it.message ?: "") })
        }

        fun getTaskList(callback: IResponse<TaskInfo>): rx.Subscription {
            // The second argument comes from a_2.a and is evaluated again on every call.
            return NetHandler.createService(SuperService::class.java).getTaskList(AccountUtil.getAuthToken(), a_2.a(""))
                    .subscribeOn(BackgroundExecutor.postui())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it?.resultCode == 2000 && it.result != null) {
                            callback.onSuccess(it.result!!)
                        } else {
                            callback.onFail(it?.resultCode ?: 1001, if (it != null) it.errMsg else "")
                        }
                    }, { callback.onFail(1001, it.message ?: "") })
        }

        /**
         * Submits the reward request for a finished task, passing an extra fixed argument
         * alongside the token. The GetRwardResBean result is delivered on the main thread.
         */
        fun finishTask(rewardReqBean: GetRewardReqBean, callback: IResponse<GetRwardResBean>): rx.Subscription {
            return NetHandler.createService(SuperService::class.java).finishTask(
                    AccountUtil.getAuthToken(), "", rewardReqBean)
                    .subscribeOn(BackgroundExecutor.postui())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it?.resultCode == 2000 && it.result != null) {
                            callback.onSuccess(it.result!!)
                        } else {
                            callback.onFail(it?.resultCode ?: 1001, if (it != null) it.errMsg else "")
                        }
                    }, { callback.onFail(1001, it.message ?: "") })
        }

        /**
         * Loads the grade detail using only the token. Success and failure follow the same 2000
         * and 1001 rules as the other methods.
         */
        fun getGradeDetail(callback: IResponse<GradeDetail>): rx.Subscription {
            return NetHandler.createService(SuperService::class.java).getGradeDetail(
                    AccountUtil.getAuthToken())
                    .subscribeOn(BackgroundExecutor.postui())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it?.resultCode == 2000 && it.result != null) {
                            callback.onSuccess(it.result!!)
                        } else {
                            callback.onFail(it?.resultCode ?: 1001, if (it != null) it.errMsg else "")
                        }
                    }, { callback.onFail(1001, it.message ?: "") })
        }

        /**
         * The body map is forwarded to the service unchanged; this method reads none of its
         * entries, so an empty or incomplete map is still sent.
         */
        fun addStaminaPoint(body: HashMap<String, String>, callback: IResponse<GradeInfo>): rx.Subscription {
            return NetHandler.createService(SuperService::class.java).addStaminaPoint(
                    AccountUtil.getAuthToken(), body)
                    .subscribeOn(BackgroundExecutor.postui())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it?.resultCode == 2000 && it.result != null) {
                            callback.onSuccess(it.result!!)
                        } else {
                            callback.onFail(it?.resultCode ?: 1001, if (it != null) it.errMsg else "")
                        }
                    }, { callback.onFail(1001, it.message ?: "") })
        }

        /**
         * Sends the property change request as given. The callback gets a PropertyChangeResBean on
         * success, or the server's code and message on failure.
         */
        fun changeProperty(propertyChangeReqBean: PropertyChangeReqBean, callback: IResponse<PropertyChangeResBean>): rx.Subscription {
            return NetHandler.createService(SuperService::class.java).changeProperty(
                    AccountUtil.getAuthToken(), propertyChangeReqBean)
                    .subscribeOn(BackgroundExecutor.postui())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it?.resultCode == 2000 && it.result != null) {
                            callback.onSuccess(it.result!!)
                        } else {
                            callback.onFail(it?.resultCode ?: 1001, if (it != null) it.errMsg else "")
                        }
                    }, { callback.onFail(1001, it.message ?: "") })
        }

        /**
         * Queries the personal reward detail with only the token. An empty or null body lands in
         * onFail with code 1001.
         */
        fun queryRewardDetail(callback: IResponse<PersonalRewardDetailBean>): rx.Subscription {
            return NetHandler.createService(SuperService::class.java).queryRewardDetail(
                    AccountUtil.getAuthToken())
                    .subscribeOn(BackgroundExecutor.postui())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it?.resultCode == 2000 && it.result != null) {
                            callback.onSuccess(it.result!!)
                        } else {
                            callback.onFail(it?.resultCode ?: 1001, if (it != null) it.errMsg else "")
                        }
                    }, { callback.onFail(1001, it.message ?: "") })
        }

        /**
         * Sends only the auth token, so the request depends entirely on which account that token
         * identifies.
         */
        fun registerAccount(callback: IResponse<PropertyRegisterResBean>): rx.Subscription {
            return NetHandler.createService(SuperService::class.java).registerAccount(
                    AccountUtil.getAuthToken())
                    .subscribeOn(BackgroundExecutor.postui())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it?.resultCode == 2000 && it.result != null) {
                            callback.onSuccess(it.result!!)
                        } else {
                            // Like every method here, this failure branch and the error lambda are
                            // the only routes to onFail. Each emitted item or error produces
                            // exactly one callback.
                            callback.onFail(it?.resultCode ?: 1001, if (it != null) it.errMsg else "")
                        }
                    }, { callback.onFail(1001, it.message ?: "") })
        }
    }
}
