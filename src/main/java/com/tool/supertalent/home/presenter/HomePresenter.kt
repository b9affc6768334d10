/*
 * Connects the home view to HomeModel: each request goes to the model with a callback that
 * forwards the outcome to the view, and the safe calls skip these steps when no view is attached.
 * Reward requests show a loading indicator that both success and failure dismiss. Task-list
 * requests show none, and a successful one also hands the enable flag and total cash to the egg ad
 * cache.
 */
package com.tool.supertalent.home.presenter

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.presenter.BasePresenter
import com.tool.supertalent.commercial.ZgEggAdManager
import com.tool.supertalent.home.contract.HomeContract
import com.tool.supertalent.home.model.HomeModel
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.bean.TaskInfo

class HomePresenter : BasePresenter<HomeContract.IView, HomeContract.IModel>(), HomeContract.IPresenter {
    override fun getReward(getRewardReqBean: GetRewardReqBean) {
        view?.showLoading()
        mModel.finishTask(getRewardReqBean, object : IResponse<GetRwardResBean> {
            override fun onFail(code: Int, msg: String) {
                view?.dismissLoading()
                view?.showError(msg)
            }

            override fun onSuccess(response: GetRwardResBean) {
                view?.dismissLoading()
                view?.onRewardSuccess(response)
            }
        })
    }

    override fun createModel(): HomeContract.IModel {
        return HomeModel()
    }

    override fun getTaskList() {
        mModel.getTaskList(object : IResponse<TaskInfo>{
            override fun onSuccess(response: TaskInfo) {
                view?.onTaskListUpdate(response)
                // The cache is written after the view update and even when no view is attached, so
                // it tracks the latest task list.
                ZgEggAdManager.writeCache(response.is_enable, response.total_cash)
            }

            override fun onFail(code: Int, msg: String) {
                view?.showError(msg)
            }

        })
    }

}
