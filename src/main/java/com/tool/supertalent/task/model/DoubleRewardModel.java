/*
 * Implements the double-reward model by passing the request and callback to SuperServiceHolder's
 * finishTask and handing what it returns to BaseModel's addSubscribe.
 */
package com.tool.supertalent.task.model;

import com.daltedex.dialer.base.baseutil.net.IResponse;
import com.daltedex.matrixbase.mvp.model.BaseModel;
import com.tool.supertalent.base.SuperServiceHolder;
import com.tool.supertalent.task.bean.GetRewardReqBean;
import com.tool.supertalent.task.bean.GetRwardResBean;
import com.tool.supertalent.task.contract.IDoubleRewardContract;

public class DoubleRewardModel extends BaseModel implements IDoubleRewardContract.IModel {
    @Override
    public void getReward(GetRewardReqBean bean, IResponse<GetRwardResBean> response) {
        addSubscribe(SuperServiceHolder.Companion.finishTask(bean, response));
    }
}
