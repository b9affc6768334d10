// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): a dialog that is the view of
// its presenter. The presenter is made and attached in the constructor and detached on dismiss; the window is moved
// vertically by windowOffsetY().
package com.daltedex.matrixbase.mvp.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.daltedex.matrixbase.mvp.presenter.IBasePresenter;

public abstract class MvpDialog<P extends IBasePresenter> extends BaseDialog implements IBaseView<P> {

    public P mPresenter;

    public String TAG;

    private ProgressDialog mLoadingDialog;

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
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getContext());
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
