/*
 * Supplies the home screen's reward and task-list data through callbacks. When the test flag is
 * set, each call answers at once with mock data; otherwise it hands the request to the shared
 * service holder and passes the result to addSubscribe.
 */
package com.tool.supertalent.home.model

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.model.BaseModel
import com.tool.supertalent.TestOnly
import com.tool.supertalent.base.SuperServiceHolder
import com.tool.supertalent.home.contract.HomeContract
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.bean.TaskInfo

class HomeModel : BaseModel(), HomeContract.IModel {
    override fun finishTask(rewardReqBean: GetRewardReqBean, callback: IResponse<GetRwardResBean>) {
        // The mock branch returns early, so no service call is made and the callback runs
        // synchronously before finishTask returns.
        if (TestOnly.MOCK_MODEL) {
            callback.onSuccess(GetRwardResBean.mock())
            return
        }
        addSubscribe(SuperServiceHolder.finishTask(rewardReqBean,callback))
    }

    override fun getTaskList(callback: IResponse<TaskInfo>) {
        if (TestOnly.MOCK_MODEL) {
            callback.onSuccess(TaskInfo.mock())
            return
        }
        addSubscribe(SuperServiceHolder.getTaskList(callback))
    }
}
