package com.daltedex.smartdialer.settings

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.tool.account.ConfirmPrivacyDialog
import com.tool.account.LoginDialogFragment

/** The account row when logged out: privacy notice first, then the phone login dialog. */
class LoginAccountClickListener(private val activity: FragmentActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        showPrivacyThenLogin(activity)
    }
}

/** Shows the privacy notice; its agree button opens the login dialog and closes the notice. */
internal fun showPrivacyThenLogin(activity: FragmentActivity) {
    lateinit var dialog: ConfirmPrivacyDialog
    dialog = ConfirmPrivacyDialog(activity, onClickListener = View.OnClickListener {
        val loginFragment = LoginDialogFragment.newInstance("settings")
        // commitAllowingStateLoss avoids an exception when the activity state is already saved
        activity.supportFragmentManager.beginTransaction().add(loginFragment, "phone_login").commitAllowingStateLoss()
        dialog.dismiss()
    })
    dialog.show()
}
