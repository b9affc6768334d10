// Stand-in for the maker's unpublished account library (com.tool.account): a privacy notice whose agree button runs
// the given listener and whose cancel button closes it.
package com.tool.account

import android.app.Dialog
import android.content.Context
import android.view.View
import com.tool.matrix_talentedme.R

class ConfirmPrivacyDialog(context: Context, onClickListener: View.OnClickListener) : Dialog(context) {

    init {
        setContentView(R.layout.stub_confirm_privacy_dialog)
        findViewById<View>(R.id.agree_btn).setOnClickListener(onClickListener)
        findViewById<View>(R.id.cancel_btn).setOnClickListener { dismiss() }
    }
}
