/*
 * Runs the reward claim for the double-reward flow. It creates a DoubleRewardModel, shows loading,
 * and asks the model for the reward. It then either hands the result to the view or shows the
 * error message. The getReward body follows the same steps as TaskPresent.getReward, but uses a
 * different contract and model.
 */
package com.tool.supertalent.task.presenter;

import com.daltedex.dialer.base.baseutil.net.IResponse;
import com.daltedex.matrixbase.mvp.presenter.BasePresenter;
import com.tool.supertalent.task.bean.GetRewardReqBean;
import com.tool.supertalent.task.bean.GetRwardResBean;
import com.tool.supertalent.task.contract.IDoubleRewardContract;
import com.tool.supertalent.task.model.DoubleRewardModel;

import org.jetbrains.annotations.NotNull;

public class DoubleRewardPresent extends BasePresenter<IDoubleRewardContract.IView, IDoubleRewardContract.IModel> implements IDoubleRewardContract.IPresenter {

    @Override
    public IDoubleRewardContract.IModel createModel() {
        return new DoubleRewardModel();
    }

    @Override
    public void getReward(GetRewardReqBean bean) {
        if (getView() != null) {
            getView().showLoading();
        }
        // Precondition: mModel must already be set, since it is used here without a null check.
        mModel.getReward(bean, new IResponse<GetRwardResBean>() {
            @Override
            public void onSuccess(@NotNull GetRwardResBean bean) {
                // If the view has been detached by the time the response arrives, the result is
                // dropped and loading is not dismissed.
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onRewardSuccess(bean);
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showError(msg);
                }
            }
        });
    }
}
