// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): a presenter holding its view
// while attached and the model made by createModel().
package com.daltedex.matrixbase.mvp.presenter;

import com.daltedex.matrixbase.mvp.model.BaseModel;
import com.daltedex.matrixbase.mvp.model.IBaseModel;
import com.daltedex.matrixbase.mvp.view.IBaseView;

public abstract class BasePresenter<V extends IBaseView, M extends IBaseModel> implements IBasePresenter<V, M> {

    protected M mModel;

    private V mView;

    public abstract M createModel();

    // null once the view is detached
    public V getView() {
        return mView;
    }

    @Override
    public void attachView(V view) {
        mView = view;
        mModel = createModel();
    }

    @Override
    public void detachView() {
        mView = null;
        if (mModel instanceof BaseModel) {
            ((BaseModel) mModel).unSubscribe();
        }
    }
}
