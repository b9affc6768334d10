// Stand-in for the maker's unpublished business base layer (com.daltedex.business.bbase): the app context, fixed
// channel codes, the sign-in token, and a usage recorder that logs with android.util.Log.
package com.daltedex.business

import android.content.Context
import android.util.Log
import com.tool.account.AccountUtil
import com.tool.componentbase.ComponentEntry

object bbase {

    private const val TAG = "bbase"
    private const val CHANNEL_CODE = "supertalent"
    private const val RECOMMEND_CHANNEL_CODE = "supertalent_recommend"

    private val usageRecorder = Usage()

    @JvmStatic
    fun app(): Context = ComponentEntry.getAdapter().appContext

    @JvmStatic
    fun getChannelCode(): String = CHANNEL_CODE

    @JvmStatic
    fun getRecommendChannelCode(): String = RECOMMEND_CHANNEL_CODE

    @JvmStatic
    fun getToken(): String = AccountUtil.getAuthToken()

    @JvmStatic
    fun logv(msg: String) {
        Log.v(TAG, msg)
    }

    @JvmStatic
    fun usage(): Usage = usageRecorder

    class Usage {
        fun recordNoFireBase(event: String, params: Map<String, String>) {
            Log.i(TAG, "usage $event $params")
        }
    }
}
