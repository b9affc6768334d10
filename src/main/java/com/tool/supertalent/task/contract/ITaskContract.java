/*
 * Defines the MVP contract for the task screen. The presenter forwards each request to the model,
 * the model answers through an IResponse callback, and the presenter passes either the result or
 * the error message to the view. Each request has a presenter method and a model method of the
 * same name and a view callback: getTaskList with setData, getReward with onRewardSuccess,
 * getUserInfo with onUserInfoUpdate, and getGradeDetail with onGradeDetail.
 */
package com.tool.supertalent.task.contract;

import com.daltedex.dialer.base.baseutil.net.IResponse;
import com.daltedex.matrixbase.mvp.model.IBaseModel;
import com.daltedex.matrixbase.mvp.presenter.IBasePresenter;
import com.daltedex.matrixbase.mvp.view.IBaseView;
import com.tool.supertalent.grade.model.GradeDetail;
import com.tool.supertalent.personal.model.UserInfo;
import com.tool.supertalent.task.bean.GetRewardReqBean;
import com.tool.supertalent.task.bean.GetRwardResBean;
import com.tool.supertalent.task.bean.TaskInfo;

import org.jetbrains.annotations.NotNull;

public interface ITaskContract {
    interface IModel extends IBaseModel {
        void getTaskList(IResponse<TaskInfo> response);

        void getReward(GetRewardReqBean bean, IResponse<GetRwardResBean> response);

        void getUserInfo(IResponse<UserInfo> response);

        void getGradeDetail(IResponse<GradeDetail> response);
    }

    interface IView extends IBaseView<IPresenter> {
        void setData(TaskInfo data);

        //待办点击
        void onClick(TaskInfo.TaskItem data);

        void gotoWithdraw();

        /**
         * Receives a non-null result. TaskPresent calls it only while a view is attached.
         */
        void onRewardSuccess(@NotNull GetRwardResBean resBean);

        void onUserInfoUpdate(@NotNull UserInfo userInfo);

        void onGradeDetail(@NotNull GradeDetail gradeDetail);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getTaskList();

        void getReward(GetRewardReqBean bean);

        void getUserInfo();

        void getGradeDetail();
    }
}
