// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): a fragment that is the view of
// its presenter. The presenter is made and attached on attach and detached on destroy; the layout of
// getLayoutId() is inflated into mRootLayout, initView() runs once the view exists, lazyLoad() on the first resume.
package com.daltedex.matrixbase.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltedex.matrixbase.mvp.presenter.IBasePresenter;

public abstract class MvpFragment<P extends IBasePresenter> extends Fragment implements IBaseView<P> {

    public P mPresenter;

    public String TAG = getClass().getSimpleName();

    protected View mRootLayout;

    private boolean mLoaded;

    private final ViewFeedback mFeedback = new ViewFeedback();

    protected abstract int getLayoutId();

    public abstract P createPresenter();

    protected void initView() {
    }

    // Runs the first time the fragment is resumed.
    protected void lazyLoad() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootLayout = inflater.inflate(getLayoutId(), container, false);
        return mRootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded) {
            mLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        mPresenter.detachView();
    }

    @Override
    public void showLoading() {
        mFeedback.showLoading(requireContext());
    }

    @Override
    public void dismissLoading() {
        mFeedback.dismissLoading();
    }

    @Override
    public void showError(String msg) {
        ViewFeedback.showError(requireContext(), msg);
    }
}
