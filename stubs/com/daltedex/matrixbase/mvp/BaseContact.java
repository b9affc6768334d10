// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): contract base whose view,
// model and presenter are the plain MVP ones.
package com.daltedex.matrixbase.mvp;

import com.daltedex.matrixbase.mvp.model.IBaseModel;
import com.daltedex.matrixbase.mvp.presenter.IBasePresenter;
import com.daltedex.matrixbase.mvp.view.IBaseView;

public interface BaseContact {

    interface IView<P> extends IBaseView<P> {
    }

    interface IModel extends IBaseModel {
    }

    interface IPresenter<V extends IView, M extends IModel> extends IBasePresenter<V, M> {
    }
}
