// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): the view side.
package com.daltedex.matrixbase.mvp.view;

public interface IBaseView<P> {

    void showLoading();

    void dismissLoading();

    void showError(String msg);
}
