/*
 * Presenter for the AnswerWrong contract with no logic of its own; its model is an anonymous
 * BaseModel that adds nothing.
 */
package com.tool.supertalent.answer.presenter

import com.daltedex.matrixbase.mvp.model.BaseModel
import com.daltedex.matrixbase.mvp.presenter.BasePresenter
import com.tool.supertalent.answer.contract.AnswerWrongContract

class AnswerWrongPresenter : BasePresenter<AnswerWrongContract.IView, AnswerWrongContract.IModel>(),
    AnswerWrongContract.IPresenter {

    override fun createModel(): AnswerWrongContract.IModel {
        return object : BaseModel(), AnswerWrongContract.IModel {}
    }
}
