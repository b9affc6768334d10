/*
 * MVP contract for loading the host user info: the presenter's getHostUserInfo asks the model,
 * which answers through an IResponse callback, and the presenter hands a successful
 * GetUserIdResponse to the view's onGetHostUserInfo.
 */
package com.daltedex.smartdialer.settings.contract

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.model.IBaseModel
import com.daltedex.matrixbase.mvp.presenter.IBasePresenter
import com.daltedex.matrixbase.mvp.view.IBaseView
import com.daltedex.smartdialer.retrofit.model.GetUserIdResponse

interface HostUserInfoContract {

    interface IView : IBaseView<IPresenter> {
        fun onGetHostUserInfo(hostUserInfo: GetUserIdResponse)
    }

    interface IPresenter : IBasePresenter<IView, IModel> {
        fun getHostUserInfo()
    }

    interface IModel : IBaseModel {
        fun getHostUserInfo(callback: IResponse<GetUserIdResponse>)
    }
}
