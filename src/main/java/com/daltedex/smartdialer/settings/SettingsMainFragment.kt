/*
 * Settings screen that shows whether the user is logged in, their user id, nickname and avatar,
 * and opens the settings sub-pages. initView sets up the header, row click handlers and login and
 * logout buttons, then calls getUserInfo and calls it again on every EVENT_LOGIN or EVENT_LOGOUT
 * event. getUserInfo uses the user id cached under "key_host_user_id"; when none is cached it asks
 * the presenter, and onGetHostUserInfo fills the views and writes that cache. The
 * doubleConfirmDialog field is shared by both login entry points.
 */
package com.daltedex.smartdialer.settings

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.util.Pair
import androidx.lifecycle.Observer

import com.daltedex.base.tplog.TLog
import com.daltedex.dialer.base.pref.PrefUtil
import com.daltedex.matrixbase.mvp.view.MvpFragment
import com.daltedex.matrixbase.view.HanRoundedTextView
import com.daltedex.smartdialer.feedback.AboutDaltedexActivity
import com.daltedex.smartdialer.feedback.CancelAccountActivity
import com.daltedex.smartdialer.feedback.FeedBackActivity
import com.daltedex.smartdialer.feedback.RevokePermissionActivity
import com.daltedex.smartdialer.retrofit.model.GetUserIdResponse
import com.daltedex.smartdialer.settings.contract.HostUserInfoContract
import com.daltedex.smartdialer.settings.presenter.HostUserInfoPresenter
import com.earn.matrix_callervideo.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tool.account.AccountUtil
import com.tool.account.ConfirmPrivacyDialog
import com.tool.account.LoginDialogFragment
import com.tool.componentbase.StatRec
import com.tool.supertalent.utils.loadCircle
import com.tool.supertalent.view.HeadView

class SettingsMainFragment : MvpFragment<HostUserInfoContract.IPresenter>(), HostUserInfoContract.IView {

    /**
     * Keeps the most recently built privacy confirmation dialog so that dialog's own click
     * listener can dismiss it; the account row and the login button both overwrite it, so only the
     * latest dialog is referenced.
     */
    var doubleConfirmDialog: ConfirmPrivacyDialog? = null

    /**
     * Runs at setup and after every login or logout event, so each branch must reset every view it
     * touches: button visibility, the icon label and the row's click listener.
     */
    private fun getUserInfo() {
        if (AccountUtil.isLogged()) {
            requireView().findViewById<HanRoundedTextView>(R.id.tv_click_to_login).visibility = View.GONE
            requireView().findViewById<HanRoundedTextView>(R.id.tv_click_to_logout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_me_icon).text = "头像"
            // Clearing the listener when logged in stops a listener set earlier, while logged out,
            // from opening the login flow again.
            requireView().findViewById<RelativeLayout>(R.id.layout_user_account).setOnClickListener(null)
        } else {
            requireView().findViewById<HanRoundedTextView>(R.id.tv_click_to_login).visibility = View.VISIBLE
            requireView().findViewById<HanRoundedTextView>(R.id.tv_click_to_logout).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_me_icon).text = "点击登录"
            // While logged out, tapping the account row shows the privacy dialog first; only its
            // confirm listener adds the login dialog fragment, tagged "phone_login", and then
            // dismisses the dialog.
            requireView().findViewById<RelativeLayout>(R.id.layout_user_account).setOnClickListener {
                activity?.let { doubleConfirmDialog = ConfirmPrivacyDialog(it, onClickListener = View.OnClickListener {
                    val loginFragment = LoginDialogFragment.newInstance("settings")
                    // commitAllowingStateLoss lets the transaction run even after the fragment
                    // manager has saved its state, but the added dialog is then not restored with
                    // that state.
                    fragmentManager?.beginTransaction()?.add(loginFragment, "phone_login")?.commitAllowingStateLoss()
                    if (doubleConfirmDialog != null) {
                        doubleConfirmDialog!!.dismiss()
                    }
                })
                    doubleConfirmDialog?.show()}
            }
        }
        TLog.i(TAG, "is login = [" + AccountUtil.isLogged() + "], is weixin login = [" + AccountUtil.isWeixinLogin() + "]")
        // Reading with an empty default means a missing key and an empty stored value both end up
        // in the presenter request below.
        val key = PrefUtil.getKeyString("key_host_user_id", "")
        if (!TextUtils.isEmpty(key)) {
            requireView().findViewById<TextView>(R.id.tv_user_id).text = key
            // A Weixin login shows the Weixin nickname and a circular avatar loaded from its head
            // URL in place of a nickname built from the id.
            if (AccountUtil.isWeixinLogin()) {
                requireView().findViewById<TextView>(R.id.tv_nickname).text = AccountUtil.getWeixinNickName()
                requireView().findViewById<ImageView>(R.id.img_icon_me).loadCircle(AccountUtil.getWeixinHeadUrl())
            } else {
                // Nickname is built from the user id without its first two and last characters
                requireView().findViewById<TextView>(R.id.tv_nickname).text = String.format("用户%s",key.substring(2, key.length - 1))
            }
        } else {
            // The answer comes back asynchronously through onGetHostUserInfo, which fills the same
            // views.
            mPresenter.getHostUserInfo()
        }
    }

    /**
     * Each navigation row starts its activity and records a "setting_page_click" statistic whose
     * click_id names the row, so ids must stay distinct for the statistics to tell the rows apart.
     */
    override fun initView() {
        super.initView()
        // The lambda passed to initData records a "back" click statistic.
        requireView().findViewById<HeadView>(R.id.rl_head_view).initData("我的") {
            StatRec.record("path_setting", "setting_page_click", Pair("click_id", "back"))
        }
        requireView().findViewById<HeadView>(R.id.rl_head_view).setImmersiveTitleBar(activity, true, 20)
        requireView().findViewById<HeadView>(R.id.rl_head_view).findViewById<View>(com.tool.matrix_talentedme.R.id.le).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.layout_recommend_and_push).setOnClickListener {
            SettingsMessageReminderActivity.start(activity)
            StatRec.record("path_setting", "setting_page_click", Pair("click_id", "recommend"))
        }
        mRootLayout.findViewById<ViewGroup>(com.tool.matrix_talentedme.R.id.ms).findViewById<TextView>(com.tool.matrix_talentedme.R.id.xz).text = "推荐与新消息推送"
        requireView().findViewById<View>(R.id.layout_account_cancellation).setOnClickListener {
            CancelAccountActivity.start(activity)
            StatRec.record("path_setting", "setting_page_click", Pair("click_id", "cancel_account"))
        }
        mRootLayout.findViewById<ViewGroup>(com.tool.matrix_talentedme.R.id.mn).findViewById<TextView>(com.tool.matrix_talentedme.R.id.xz).text = "账号注销"
        requireView().findViewById<View>(R.id.layout_permission_cancellation).setOnClickListener {
            RevokePermissionActivity.start(activity)
            StatRec.record("path_setting", "setting_page_click", Pair("click_id", "cancel_permission"))
        }
        mRootLayout.findViewById<ViewGroup>(com.tool.matrix_talentedme.R.id.mr).findViewById<TextView>(com.tool.matrix_talentedme.R.id.xz).text = "撤销授权"
        requireView().findViewById<View>(R.id.layout_feedback).setOnClickListener {
            FeedBackActivity.start(activity, "")
            StatRec.record("path_setting", "setting_page_click", Pair("click_id", "feedback"))
        }
        mRootLayout.findViewById<ViewGroup>(com.tool.matrix_talentedme.R.id.mp).findViewById<TextView>(com.tool.matrix_talentedme.R.id.xz).text = "投诉与反馈"
        requireView().findViewById<View>(R.id.layout_about).setOnClickListener {
            AboutDaltedexActivity.start(activity)
            StatRec.record("path_setting", "setting_page_click", Pair("click_id", "about"))
        }
        mRootLayout.findViewById<ViewGroup>(com.tool.matrix_talentedme.R.id.mm).findViewById<TextView>(com.tool.matrix_talentedme.R.id.xz).text = "关于我们"

        // Same privacy-then-login flow as the account row, but this handler also records a "login"
        // click and is set once here, not rebuilt on every refresh.
        requireView().findViewById<HanRoundedTextView>(R.id.tv_click_to_login).setOnClickListener {
            StatRec.record("path_setting", "setting_page_click", Pair("click_id", "login"))
            activity?.let {
                doubleConfirmDialog = ConfirmPrivacyDialog(it, onClickListener = View.OnClickListener {
                    val loginFragment = LoginDialogFragment.newInstance("settings")
                    fragmentManager?.beginTransaction()?.add(loginFragment, "phone_login")?.commitAllowingStateLoss()
                    if (doubleConfirmDialog != null) {
                        doubleConfirmDialog!!.dismiss()
                    }
                })
                doubleConfirmDialog?.show()
            }
        }

        requireView().findViewById<HanRoundedTextView>(R.id.tv_click_to_logout).setOnClickListener {
            StatRec.record("path_setting", "setting_page_click", Pair("click_id", "login_out"))
            // This handler does not update the views itself; they change only when getUserInfo
            // runs again, which here happens on an EVENT_LOGIN or EVENT_LOGOUT event.
            AccountUtil.logout(activity,false)
        }

        getUserInfo()

        // Observing with the fragment as lifecycle owner ties the subscription to the fragment's
        // lifecycle, so events stop reaching getUserInfo once it is destroyed.
        LiveEventBus.get<Any>("EVENT_LOGIN").observe(this, Observer {
            TLog.i(TAG, "EVENT_LOGIN")
            getUserInfo()
        })

        LiveEventBus.get<Any>("EVENT_LOGOUT").observe(this, Observer {
            TLog.i(TAG, "EVENT_LOGIN")
            getUserInfo()
        })
    }


    /**
     * Presenter callback for the id request; an empty result changes no view and caches nothing,
     * so the next getUserInfo call asks the presenter again.
     */
    override fun onGetHostUserInfo(hostUserInfo: GetUserIdResponse) {
        TLog.i(SettingsMainFragment::class.java, "idBean = $hostUserInfo")

        if (!TextUtils.isEmpty(hostUserInfo.result)) {
            requireView().findViewById<TextView>(R.id.tv_user_id).text = hostUserInfo.result
            if (AccountUtil.isWeixinLogin()) {
                requireView().findViewById<TextView>(R.id.tv_nickname).text = AccountUtil.getWeixinNickName()
                requireView().findViewById<ImageView>(R.id.img_icon_me).loadCircle(AccountUtil.getWeixinHeadUrl())
            } else {
                // Same rule as in getUserInfo: for a result of "U1234567Z", substring(2, 8) keeps
                // "234567" and the nickname becomes "用户234567".
                requireView().findViewById<TextView>(R.id.tv_nickname).text = String.format("用户%s", hostUserInfo.result.substring(2, hostUserInfo.result.length - 1))

            }
            // Caching the id lets later getUserInfo calls fill the views from preferences without
            // another presenter request.
            PrefUtil.setKey("key_host_user_id", hostUserInfo.result)
            TLog.i(TAG, "host user id = " + PrefUtil.getKeyString("key_host_user_id", ""))
        }
    }


    companion object {

        @JvmStatic
        fun newInstance(): SettingsMainFragment {
            return SettingsMainFragment().apply {
                arguments = Bundle()
            }
        }
    }


    /**
     * Each call builds a new HostUserInfoPresenter; getUserInfo reaches it through mPresenter.
     */
    override fun createPresenter(): HostUserInfoContract.IPresenter {
        return HostUserInfoPresenter()
    }


    override fun getLayoutId(): Int {
        return com.tool.matrix_talentedme.R.layout.ao
    }

    /**
     * Only delegates to the superclass and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
