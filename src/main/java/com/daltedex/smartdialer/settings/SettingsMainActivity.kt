/*
 * Shows the settings screen: login and logout buttons, the user id, the nickname and avatar, and
 * menu rows that each open a click listener. onCreate sets the layout, then initView wires the
 * rows, fills the user info once and subscribes to "EVENT_LOGIN" to fill it again. getUserInfo
 * switches the buttons by login state, then shows a host user id cached in PrefUtil. When no id is
 * cached it asks the presenter instead, and the answer arrives in onGetHostUserInfo, which fills
 * the same views and caches the id under the same key. The companion start opens the screen from
 * any Context.
 */
package com.daltedex.smartdialer.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.daltedex.matrixbase.mvp.view.MvpFragmentActivity
import com.daltedex.matrixbase.view.HanRoundedTextView
import com.daltedex.smartdialer.retrofit.model.GetUserIdResponse
import com.daltedex.smartdialer.settings.contract.HostUserInfoContract
import com.daltedex.smartdialer.settings.presenter.HostUserInfoPresenter
import com.earn.matrix_callervideo.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tool.account.AccountUtil
import com.tool.componentbase.StatRec
import com.tool.supertalent.utils.loadCircle
import com.tool.supertalent.view.HeadView

import kotlin.jvm.JvmStatic

class SettingsMainActivity : MvpFragmentActivity<HostUserInfoContract.IPresenter>(),
    HostUserInfoContract.IView {

    private fun getUserInfo() {
        if (AccountUtil.isLogged()) {
            findViewById<HanRoundedTextView>(R.id.tv_click_to_login).visibility = View.GONE
            findViewById<HanRoundedTextView>(R.id.tv_click_to_logout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_me_icon).text = ""
        } else {
            findViewById<HanRoundedTextView>(R.id.tv_click_to_login).visibility = View.VISIBLE
            findViewById<HanRoundedTextView>(R.id.tv_click_to_logout).visibility = View.GONE
            findViewById<TextView>(R.id.tv_me_icon).text = ""
            // The account row gets its login listener only in the logged-out branch; the logged-in
            // branch sets no listener on it.
            findViewById<RelativeLayout>(R.id.layout_user_account).setOnClickListener(
                LoginAccountClickListener(
                    this@SettingsMainActivity
                )
            )


        }
        TLog.i(
            TAG,
            "is login = [${AccountUtil.isLogged()}], is weixin login = [${AccountUtil.isWeixinLogin()}]"
        )

        //get user id
        val userId = PrefUtil.getKeyString("key_host_user_id", "")
        // A cached id ends the method here, without calling the presenter. An empty id, such as on
        // first run or after a failed fetch, falls through to mPresenter.getHostUserInfo.
        if (!TextUtils.isEmpty(userId)) {
            findViewById<TextView>(R.id.tv_user_id).text = userId
            // When isWeixinLogin is true, the nickname and round avatar come from AccountUtil.
            // Otherwise the nickname is built from the id without its first two characters and its
            // last one, so "ab12345c" gives "12345", which is then passed to String.format.
            if (AccountUtil.isWeixinLogin()) {
                findViewById<TextView>(R.id.tv_nickname).text = AccountUtil.getWeixinNickName()
                findViewById<ImageView>(R.id.img_icon_me)
                    .loadCircle(AccountUtil.getWeixinHeadUrl())
            } else {
                findViewById<TextView>(R.id.tv_nickname).text = String.format(
                    "",
                    userId!!.substring(2, userId.length - 1)
                )
            }
            return
        }

        mPresenter.getHostUserInfo()
    }

    private fun initView() {
        findViewById<HeadView>(R.id.rl_head_view).initData("", object : HeadView.IActionCallback {
            override fun onBackClick() {
                // Records the back click before finish so the event is logged before the page
                // closes.
                StatRec.record(
                    "path_setting",
                    "setting_page_click",
                    Pair("click_id", "back")
                )
                finish()
            }
        })
        findViewById<HeadView>(R.id.rl_head_view).setImmersiveTitleBar(this, true, 20)
        findViewById<View>(R.id.layout_recommend_and_push).setOnClickListener(RecommendClickListener(this))
        // Each menu row container holds a child with the same id, xz, so the lookup runs inside
        // its own container to reach that row's label.
        findViewById<ViewGroup>(com.tool.matrix_talentedme.R.id.ms)
            .findViewById<TextView>(com.tool.matrix_talentedme.R.id.xz).apply {
                text = ""
            }
        findViewById<View>(R.id.layout_account_cancellation).setOnClickListener(
            AccountCancellationClickListener(
                this
            )
        )
        findViewById<ViewGroup>(com.tool.matrix_talentedme.R.id.mn)
            .findViewById<TextView>(com.tool.matrix_talentedme.R.id.xz).apply {
                text = ""
            }
        findViewById<View>(R.id.layout_permission_cancellation).setOnClickListener(
            PermissionCancellationClickListener(
                this
            )
        )
        findViewById<ViewGroup>(com.tool.matrix_talentedme.R.id.mr)
            .findViewById<TextView>(com.tool.matrix_talentedme.R.id.xz).apply {
                text = ""
            }
        findViewById<View>(R.id.layout_feedback).setOnClickListener(FeedbackClickListener(this))
        findViewById<ViewGroup>(com.tool.matrix_talentedme.R.id.mp)
            .findViewById<TextView>(com.tool.matrix_talentedme.R.id.xz).apply {
                text = ""
            }
        findViewById<View>(R.id.layout_about).setOnClickListener(AboutClickListener(this))
        findViewById<ViewGroup>(com.tool.matrix_talentedme.R.id.mm)
            .findViewById<TextView>(com.tool.matrix_talentedme.R.id.xz).apply {
                text = ""
            }
        findViewById<HanRoundedTextView>(R.id.tv_click_to_login).setOnClickListener(LoginClickListener(this))
        findViewById<HanRoundedTextView>(R.id.tv_click_to_logout).setOnClickListener(LogoutClickListener(this))
        // Fills the user info once at startup; the observer below only handles later login events.
        getUserInfo()

        // Observed with this activity as the lifecycle owner. Each login event reruns getUserInfo,
        // so the buttons and id update without reopening the screen.
        LiveEventBus.get<Any>("EVENT_LOGIN").observe(this, Observer {
            TLog.i(TAG, "EVENT_LOGIN")
            getUserInfo()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, because every findViewById there needs this layout in place.
        setContentView(com.tool.matrix_talentedme.R.layout.ao)
        initView()
        StatRec.record(
            "path_setting", "setting_page_show"
        )
    }

    /**
     * Receives the presenter's answer to getHostUserInfo. An empty result changes nothing and
     * caches nothing, so the next getUserInfo asks again. A non-empty result fills the views the
     * same way the cached path does.
     */
    override fun onGetHostUserInfo(hostUserInfo: GetUserIdResponse) {
        TLog.i(SettingsMainActivity::class.java, "idBean = $hostUserInfo")

        if (!TextUtils.isEmpty(hostUserInfo.result)) {
            findViewById<TextView>(R.id.tv_user_id).text = hostUserInfo.result
            if (AccountUtil.isWeixinLogin()) {
                findViewById<TextView>(R.id.tv_nickname).text = AccountUtil.getWeixinNickName()
                findViewById<ImageView>(R.id.img_icon_me)
                    .loadCircle(AccountUtil.getWeixinHeadUrl())
            } else {
                findViewById<TextView>(R.id.tv_nickname).text = String.format(
                    "",
                    hostUserInfo.result.substring(2, hostUserInfo.result.length - 1)
                )
            }

            // Caching under "key_host_user_id" makes later getUserInfo calls take the cached path
            // and skip the presenter.
            PrefUtil.setKey("key_host_user_id", hostUserInfo.result)
            TLog.i(
                TAG,
                "host user id = ${PrefUtil.getKeyString("key_host_user_id", "")}"
            )
        }
    }

    override fun createPresenter(): HostUserInfoContract.IPresenter {
        return HostUserInfoPresenter()
    }

    companion object {
        @JvmStatic
        fun start(ctx: Context) {
            val intent = Intent(ctx, SettingsMainActivity::class.java)
            // 允许上下文是任何context: service, application, activity
            if (ctx !is Activity) {
                // Without this flag, starting an activity from a service or the application
                // context fails on Android, because such a context has no task to join.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            ctx.startActivity(intent)
        }
    }
}
