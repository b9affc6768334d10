/*
 * Links the grade detail screen's parts. The presenter's getGradeDetail asks the model, the model
 * returns a GradeDetail through an IResponse callback, and the view gets it in onGradeDetail.
 */
package com.tool.supertalent.grade.contract

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.model.IBaseModel
import com.daltedex.matrixbase.mvp.presenter.IBasePresenter
import com.daltedex.matrixbase.mvp.view.IBaseView
import com.tool.supertalent.grade.model.GradeDetail

interface GradeDetailContract {

    interface IModel : IBaseModel {

        fun getGradeDetail(callback: IResponse<GradeDetail>)
    }

    interface IView : IBaseView<IPresenter> {

        fun onGradeDetail(gradeDetail: GradeDetail)
    }

    interface IPresenter : IBasePresenter<IView, IModel> {

        fun getGradeDetail()
    }
}
