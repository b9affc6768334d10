/*
 * Supplies the task screen's data from one of two sources. When TestOnly.MOCK_MODEL is set, the
 * data comes from the mock() builders. Otherwise it comes from SuperServiceHolder service calls,
 * whose returned values are passed to addSubscribe. In mock mode the callback's onSuccess runs
 * synchronously, before the method returns, and onFail is never called.
 */
package com.tool.supertalent.task.model;

import com.daltedex.dialer.base.baseutil.net.IResponse;
import com.daltedex.matrixbase.mvp.model.BaseModel;
import com.tool.supertalent.TestOnly;
import com.tool.supertalent.base.SuperServiceHolder;
import com.tool.supertalent.grade.model.GradeDetail;
import com.tool.supertalent.personal.model.UserInfo;
import com.tool.supertalent.task.bean.GetRewardReqBean;
import com.tool.supertalent.task.bean.GetRwardResBean;
import com.tool.supertalent.task.bean.TaskInfo;
import com.tool.supertalent.task.contract.ITaskContract;

public class TaskModel extends BaseModel implements ITaskContract.IModel {
    @Override
    public void getTaskList(IResponse<TaskInfo> response) {
        if (TestOnly.MOCK_MODEL) {
            response.onSuccess(TaskInfo.mock());
        } else {
            addSubscribe(SuperServiceHolder.Companion.getTaskList(response));
        }
    }

    @Override
    public void getReward(GetRewardReqBean bean, IResponse<GetRwardResBean> response) {
        if (TestOnly.MOCK_MODEL) {
            response.onSuccess(GetRwardResBean.mock());
        } else {
            // The reward request maps to the service's finishTask call, which receives the request
            // bean as given.
            addSubscribe(SuperServiceHolder.Companion.finishTask(bean, response));
        }
    }

    @Override
    public void getUserInfo(IResponse<UserInfo> response) {
        if (TestOnly.MOCK_MODEL) {
            response.onSuccess(UserInfo.mock());
        } else {
            addSubscribe(SuperServiceHolder.Companion.getUserInfo(response));
        }
    }

    /**
     * Unlike the other three methods, this one ignores MOCK_MODEL and always goes through the
     * service.
     */
    @Override
    public void getGradeDetail(IResponse<GradeDetail> response) {
        addSubscribe(SuperServiceHolder.Companion.getGradeDetail(response));
    }


}
