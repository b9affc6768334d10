// Stand-in for the maker's unpublished account library (com.tool.account): a device token and the login state in
// PrefUtil; login and logout post "EVENT_LOGIN" / "EVENT_LOGOUT" on LiveEventBus.
package com.tool.account

import android.content.Context
import com.daltedex.dialer.base.pref.PrefUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.UUID

object AccountUtil {

    const val EVENT_LOGIN = "EVENT_LOGIN"
    const val EVENT_LOGOUT = "EVENT_LOGOUT"

    private const val KEY_LOGGED = "account_logged"
    private const val KEY_WEIXIN = "account_weixin"
    private const val KEY_WEIXIN_NICK = "account_weixin_nick"
    private const val KEY_WEIXIN_HEAD = "account_weixin_head"
    private const val KEY_TOKEN = "account_token"

    @JvmStatic
    fun isLogged(): Boolean = PrefUtil.getKeyBoolean(KEY_LOGGED, false)

    @JvmStatic
    fun isWeixinLogin(): Boolean = PrefUtil.getKeyBoolean(KEY_WEIXIN, false)

    @JvmStatic
    fun getWeixinNickName(): String = PrefUtil.getKeyString(KEY_WEIXIN_NICK, "")

    @JvmStatic
    fun getWeixinHeadUrl(): String = PrefUtil.getKeyString(KEY_WEIXIN_HEAD, "")

    // The device token, created once and kept across logins and logouts.
    @JvmStatic
    fun getAuthToken(): String {
        var token = PrefUtil.getKeyString(KEY_TOKEN, "")
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString()
            PrefUtil.setKey(KEY_TOKEN, token)
        }
        return token
    }

    @JvmStatic
    fun loginByPhone(phone: String) {
        PrefUtil.setKey(KEY_LOGGED, true)
        PrefUtil.setKey(KEY_WEIXIN, false)
        LiveEventBus.get<Any>(EVENT_LOGIN).post(phone)
    }

    @JvmStatic
    fun loginByWeixin(nickName: String, headUrl: String) {
        PrefUtil.setKey(KEY_LOGGED, true)
        PrefUtil.setKey(KEY_WEIXIN, true)
        PrefUtil.setKey(KEY_WEIXIN_NICK, nickName)
        PrefUtil.setKey(KEY_WEIXIN_HEAD, headUrl)
        LiveEventBus.get<Any>(EVENT_LOGIN).post(nickName)
    }

    // Clears the login state (the device token stays) and posts EVENT_LOGOUT with the flag as its value; the
    // context is the library's, which the stand-in does not need.
    @JvmStatic
    fun logout(context: Context?, flag: Boolean) {
        PrefUtil.deleteKey(KEY_LOGGED)
        PrefUtil.deleteKey(KEY_WEIXIN)
        PrefUtil.deleteKey(KEY_WEIXIN_NICK)
        PrefUtil.deleteKey(KEY_WEIXIN_HEAD)
        LiveEventBus.get<Any>(EVENT_LOGOUT).post(flag)
    }
}
