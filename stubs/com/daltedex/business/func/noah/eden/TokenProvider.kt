// Stand-in for the maker's unpublished business base layer (com.daltedex.business.func.noah.eden): runs the callback
// with the sign-in stand-in's token once there is one.
package com.daltedex.business.func.noah.eden

import com.tool.account.AccountUtil

object TokenProvider {

    interface TokenCallback {
        fun onTokenValid(token: String)
    }

    @JvmStatic
    fun tokenVaildAction(callback: TokenCallback) {
        val token = AccountUtil.getAuthToken()
        if (token.isNotEmpty()) {
            callback.onTokenValid(token)
        }
    }
}
