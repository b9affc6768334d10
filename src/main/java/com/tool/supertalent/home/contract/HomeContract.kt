/*
 * Declares the home screen's MVP contract: IView is tied to an IPresenter, and IPresenter is tied
 * to an IView and an IModel. The model's two calls report a GetRwardResBean or a TaskInfo through
 * an IResponse callback, which match the view's two result methods.
 */
package com.tool.supertalent.home.contract

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.model.IBaseModel
import com.daltedex.matrixbase.mvp.presenter.IBasePresenter
import com.daltedex.matrixbase.mvp.view.IBaseView
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.bean.TaskInfo

interface HomeContract {
    interface IModel : IBaseModel {
        fun finishTask(rewardReqBean: GetRewardReqBean, callback: IResponse<GetRwardResBean>)
        fun getTaskList(callback: IResponse<TaskInfo>)
    }

    interface IView : IBaseView<IPresenter> {
        fun onRewardSuccess(bean: GetRwardResBean)
        fun onTaskListUpdate(taskInfo: TaskInfo)
    }

    interface IPresenter : IBasePresenter<IView, IModel> {
        fun getReward(getRewardReqBean: GetRewardReqBean)
        fun getTaskList()
    }
}
