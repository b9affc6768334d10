/*
 * Drives the task screen. Each public method asks TaskModel for data through an IResponse callback
 * and, when the answer arrives, passes it to the attached view. The task list and user info
 * responses also go to ZgEggAdManager.writeCache before the view check, so the cache is written
 * even when no view is attached. getReward and getGradeDetail wrap the request in showLoading and
 * dismissLoading, while getTaskList and getUserInfo show no loading state.
 */
package com.tool.supertalent.task.presenter;

import com.daltedex.dialer.base.baseutil.net.IResponse;
import com.daltedex.matrixbase.mvp.presenter.BasePresenter;
import com.tool.supertalent.commercial.ZgEggAdManager;
import com.tool.supertalent.grade.model.GradeDetail;
import com.tool.supertalent.personal.model.UserInfo;
import com.tool.supertalent.task.bean.GetRewardReqBean;
import com.tool.supertalent.task.bean.GetRwardResBean;
import com.tool.supertalent.task.bean.TaskInfo;
import com.tool.supertalent.task.contract.ITaskContract;
import com.tool.supertalent.task.model.TaskModel;

import org.jetbrains.annotations.NotNull;

public class TaskPresent extends BasePresenter<ITaskContract.IView, ITaskContract.IModel> implements ITaskContract.IPresenter {

    @Override
    public ITaskContract.IModel createModel() {
        return new TaskModel();
    }

    @Override
    public void getTaskList() {
        // Only getTaskList guards against a missing model. In that case it returns without calling
        // the model or the view.
        if (mModel == null) {
            return;
        }
        mModel.getTaskList(new IResponse<TaskInfo>() {
            @Override
            public void onSuccess(@NotNull TaskInfo taskInfo) {
                // Both values are boxed, so a null taskInfo passes null for each. For example,
                // is_enable true and total_cash 300 are passed as Boolean.TRUE and Integer 300.
                ZgEggAdManager.writeCache(taskInfo != null ? taskInfo.is_enable : null, taskInfo != null ? taskInfo.total_cash : null);
                if (getView() != null) {
                    getView().setData(taskInfo);
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                // Only the message text reaches the view; the error code is ignored.
                if (getView() != null) {
                    getView().showError(msg);
                }
            }
        });
    }

    @Override
    public void getReward(GetRewardReqBean bean) {
        if (getView() != null) {
            getView().showLoading();
        }
        mModel.getReward(bean, new IResponse<GetRwardResBean>() {
            @Override
            public void onSuccess(@NotNull GetRwardResBean bean) {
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

    @Override
    public void getUserInfo() {
        mModel.getUserInfo(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(@NotNull UserInfo userInfo) {
                // Passes null as the first argument and the user's total cash as the second, the
                // same slots getTaskList fills from the task list.
                ZgEggAdManager.writeCache(null, userInfo != null ? userInfo.getTotal_cash() : null);
                if (getView() != null) {
                    getView().onUserInfoUpdate(userInfo);
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                if (getView() != null) {
                    getView().showError(msg);
                }
            }
        });

    }

    @Override
    public void getGradeDetail() {
        // Loading is shown before the request and dismissed in both callbacks, but only while a
        // view is attached.
        if (getView() != null) {
            getView().showLoading();
        }
        mModel.getGradeDetail(new IResponse<GradeDetail>() {
            @Override
            public void onSuccess(@NotNull GradeDetail gradeDetail) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onGradeDetail(gradeDetail);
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
