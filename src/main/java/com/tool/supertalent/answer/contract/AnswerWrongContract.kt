/*
 * MVP contract with no members of its own: model, view and presenter are tied to each other only
 * through the base interfaces.
 */
package com.tool.supertalent.answer.contract

import com.daltedex.matrixbase.mvp.model.IBaseModel
import com.daltedex.matrixbase.mvp.presenter.IBasePresenter
import com.daltedex.matrixbase.mvp.view.IBaseView

interface AnswerWrongContract {
    interface IModel : IBaseModel

    interface IView : IBaseView<IPresenter>

    interface IPresenter : IBasePresenter<IView, IModel>
}
