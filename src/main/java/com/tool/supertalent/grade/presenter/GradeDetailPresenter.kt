/*
 * Loads the grade detail through the model and hands the result to the view. It shows a loading
 * indicator first, and either callback dismisses it before passing on the GradeDetail or the
 * failure message. Every view call is null-safe, so it is skipped when no view is attached.
 */
package com.tool.supertalent.grade.presenter

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.presenter.BasePresenter
import com.tool.supertalent.grade.contract.GradeDetailContract
import com.tool.supertalent.grade.model.GradeDetail
import com.tool.supertalent.grade.model.GradeDetailModel

class GradeDetailPresenter : BasePresenter<GradeDetailContract.IView, GradeDetailContract.IModel>(),
    GradeDetailContract.IPresenter {
    override fun getGradeDetail() {
        getView()?.showLoading()
        mModel.getGradeDetail(object : IResponse<GradeDetail> {
            override fun onSuccess(response: GradeDetail) {
                getView()?.dismissLoading()
                getView()?.onGradeDetail(response)
            }

            override fun onFail(code: Int, msg: String) {
                getView()?.dismissLoading()
                getView()?.showError(msg)
            }
        })
    }

    /**
     * Supplies the model that mModel uses in getGradeDetail.
     */
    override fun createModel(): GradeDetailContract.IModel {
        return GradeDetailModel()
    }
}
