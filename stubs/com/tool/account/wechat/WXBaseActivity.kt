// Stand-in for the maker's unpublished account library (com.tool.account.wechat): the WeChat callback activity.
// It hands its intent to the real WeChat SDK; a successful SendAuth.Resp logs in as a WeChat user (the stand-in has
// no profile service: the nickname is a values-file prefix plus the auth code, no head image); then it finishes.
package com.tool.account.wechat

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tool.account.AccountUtil
import com.tool.matrix_talentedme.R

open class WXBaseActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = WXAPIFactory.createWXAPI(this, getString(R.string.stub_wechat_app_id), false)
        // false: the intent did not come from WeChat, so no callback will finish this page
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AccountUtil.loginByWeixin(getString(R.string.stub_wechat_nick_prefix) + resp.code, "")
        }
        finish()
    }
}
