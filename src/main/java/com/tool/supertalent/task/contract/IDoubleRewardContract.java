/*
 * Declares the double-reward MVP contract: the presenter's getReward takes a request bean, the
 * model's getReward reports through an IResponse<GetRwardResBean>, and the view gets a non-null
 * GetRwardResBean in onRewardSuccess.
 */
package com.tool.supertalent.task.contract;

import com.daltedex.dialer.base.baseutil.net.IResponse;
import com.daltedex.matrixbase.mvp.model.IBaseModel;
import com.daltedex.matrixbase.mvp.presenter.IBasePresenter;
import com.daltedex.matrixbase.mvp.view.IBaseView;
import com.tool.supertalent.task.bean.GetRewardReqBean;
import com.tool.supertalent.task.bean.GetRwardResBean;

import org.jetbrains.annotations.NotNull;

public interface IDoubleRewardContract {
    interface IModel extends IBaseModel {
        void getReward(GetRewardReqBean bean, IResponse<GetRwardResBean> response);
    }

    interface IView extends IBaseView<IPresenter> {
        void onRewardSuccess(@NotNull GetRwardResBean bean);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getReward(GetRewardReqBean bean);
    }
}
