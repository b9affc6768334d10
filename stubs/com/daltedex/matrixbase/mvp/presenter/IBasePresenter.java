// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): the presenter side.
package com.daltedex.matrixbase.mvp.presenter;

import com.daltedex.matrixbase.mvp.model.IBaseModel;
import com.daltedex.matrixbase.mvp.view.IBaseView;

public interface IBasePresenter<V extends IBaseView, M extends IBaseModel> {

    void attachView(V view);

    void detachView();
}
