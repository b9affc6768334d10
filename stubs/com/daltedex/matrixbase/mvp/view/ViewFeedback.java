// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): the loading dialog and error
// toast that MvpFragment, MvpFragmentActivity and MvpDialog show as IBaseView.
package com.daltedex.matrixbase.mvp.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

final class ViewFeedback {

    private ProgressDialog mLoadingDialog;

    void showLoading(Context context) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(context);
        }
        mLoadingDialog.show();
    }

    void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    // An empty message shows nothing.
    static void showError(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
