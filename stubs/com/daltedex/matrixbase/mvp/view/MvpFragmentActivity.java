// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): an activity that is the view
// of its presenter. The presenter is made and attached in onCreate (before the subclass's own onCreate code runs
// after its super call) and detached on destroy.
package com.daltedex.matrixbase.mvp.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.daltedex.matrixbase.mvp.presenter.IBasePresenter;

public abstract class MvpFragmentActivity<P extends IBasePresenter> extends FragmentActivity implements IBaseView<P> {

    protected P mPresenter;

    protected String TAG = getClass().getSimpleName();

    private final ViewFeedback mFeedback = new ViewFeedback();

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        mPresenter.detachView();
    }

    @Override
    public void showLoading() {
        mFeedback.showLoading(this);
    }

    @Override
    public void dismissLoading() {
        mFeedback.dismissLoading();
    }

    @Override
    public void showError(String msg) {
        ViewFeedback.showError(this, msg);
    }
}
