/*
 * Loads the host user id through MVP. HostUserInfoPresenter creates a HostUserInfoModel as its
 * model; getHostUserInfo calls the model, which requests HostUserService with the current auth
 * token, registers the subscription through addSubscribe and maps the outcome onto an IResponse
 * callback. The presenter then forwards success to the view's onGetHostUserInfo and failure
 * messages to showError.
 */
package com.daltedex.smartdialer.settings.presenter

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.dialer.base.baseutil.net.NetHandler
import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor
import com.daltedex.matrixbase.mvp.model.BaseModel
import com.daltedex.matrixbase.mvp.presenter.BasePresenter
import com.daltedex.smartdialer.retrofit.HostUserService
import com.daltedex.smartdialer.retrofit.model.GetUserIdResponse
import com.daltedex.smartdialer.settings.contract.HostUserInfoContract
import com.tool.account.AccountUtil
import rx.android.schedulers.AndroidSchedulers

class HostUserInfoPresenter : BasePresenter<HostUserInfoContract.IView, HostUserInfoContract.IModel>(), HostUserInfoContract.IPresenter {

    override fun createModel(): HostUserInfoContract.IModel {
        return HostUserInfoModel()
    }

    override fun getHostUserInfo() {
        // Both outcomes reach the view only when one is set; while view is null the result is
        // dropped.
        mModel.getHostUserInfo(object : IResponse<GetUserIdResponse> {
            override fun onSuccess(response: GetUserIdResponse) {
                view?.onGetHostUserInfo(response)
            }

            override fun onFail(code: Int, msg: String) {
                view?.showError(msg)
            }
        })
    }
}

class HostUserInfoModel : BaseModel(), HostUserInfoContract.IModel {

    override fun getHostUserInfo(callback: IResponse<GetUserIdResponse>) {
        // Subscription happens on BackgroundExecutor's postui scheduler and results are observed
        // on the main thread, so the callback always runs on the main thread.
        addSubscribe(NetHandler.createService(HostUserService::class.java).getHostUserId(AccountUtil.getAuthToken())
                .subscribeOn(BackgroundExecutor.postui())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // 2000 marks a successful response; 1001 is used when there is no response at all
                    if (it?.resultCode == 2000) {
                        callback.onSuccess(it)
                    } else {
                        // For example, a body with resultCode 4003 and a null errMsg gives
                        // onFail(4003, "").
                        callback.onFail(it?.resultCode ?: 1001, it?.errMsg ?: "")
                    }
                }, { callback.onFail(1001, it.message ?: "") }))
    }
}
