// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): a dialog that is the view of
// its presenter. The presenter is made and attached in the constructor and detached on dismiss; the window is moved
// vertically by windowOffsetY().
package com.daltedex.matrixbase.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.daltedex.matrixbase.mvp.presenter.IBasePresenter;

public abstract class MvpDialog<P extends IBasePresenter> extends BaseDialog implements IBaseView<P> {

    public P mPresenter;

    public String TAG;

    private final ViewFeedback mFeedback = new ViewFeedback();

    @SuppressWarnings("unchecked")
    public MvpDialog(Context context) {
        super(context);
        TAG = getClass().getSimpleName();
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    public abstract P createPresenter();

    // Vertical offset of the window from its gravity position, in pixels.
    public int windowOffsetY() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.y = windowOffsetY();
        getWindow().setAttributes(attributes);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissLoading();
        mPresenter.detachView();
    }

    @Override
    public void showLoading() {
        mFeedback.showLoading(getContext());
    }

    @Override
    public void dismissLoading() {
        mFeedback.dismissLoading();
    }

    @Override
    public void showError(String msg) {
        ViewFeedback.showError(getContext(), msg);
    }
}
