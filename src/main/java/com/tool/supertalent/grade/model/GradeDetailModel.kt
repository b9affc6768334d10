/*
 * Requests grade detail from SuperServiceHolder and passes the returned subscription to
 * BaseModel's addSubscribe. The result reaches the caller only through the given callback.
 */
package com.tool.supertalent.grade.model

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.model.BaseModel
import com.tool.supertalent.base.SuperServiceHolder
import com.tool.supertalent.grade.contract.GradeDetailContract

class GradeDetailModel : BaseModel(), GradeDetailContract.IModel {

    override fun getGradeDetail(callback: IResponse<GradeDetail>) {
        addSubscribe(SuperServiceHolder.getGradeDetail(callback))
    }
}
