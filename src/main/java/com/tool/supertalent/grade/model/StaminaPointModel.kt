/*
 * Model that sends add-stamina-point params through SuperServiceHolder and registers the resulting
 * subscription with addSubscribe; the outcome arrives through the callback as GradeInfo.
 */
package com.tool.supertalent.grade.model

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.matrixbase.mvp.model.BaseModel
import com.tool.supertalent.base.SuperServiceHolder

class StaminaPointModel : BaseModel() {

    fun addStaminaPoint(params: HashMap<String, String>, callback: IResponse<GradeInfo>) {
        addSubscribe(SuperServiceHolder.addStaminaPoint(params, callback))
    }
}
