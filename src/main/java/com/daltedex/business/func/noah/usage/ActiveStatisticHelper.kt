/*
 * Sends two kinds of daily activity pings, DAU and RDAU, to a server and keeps either kind from
 * repeating too soon. reportDau and reportRdau first check an in-flight flag and the last
 * successful send time stored in SharePreUtils. They then record a usage event through bbase and
 * ask TokenProvider for a valid token. The matching callback passes that token to sendReport,
 * which runs postReport on a new thread, saves the send time only after a 2xx answer, and always
 * clears the flag at the end. Each kind has its own flag and preference key, so the two kinds
 * never block each other.
 */
package com.daltedex.business.func.noah.usage

import android.content.Context
import android.text.format.DateUtils

import com.daltedex.business.bbase
import com.daltedex.business.config.BBaseServerAddressManager
import com.daltedex.business.func.apptracer.PageType
import com.daltedex.business.func.noah.eden.Activator
import com.daltedex.business.func.noah.eden.TokenProvider
import com.daltedex.business.utils.SharePreUtils
import com.daltedex.tark.active_statistic.ActiveInfo
import com.earn.matrix_callervideo.a_2
import com.google.gson.Gson

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlin.math.abs

object ActiveStatisticHelper {

    private val KEY_LAST_ACTIVE_TIME = a_2.a("")

    private val KEY_LAST_RDAU_ACTIVE_TIME = a_2.a("")

    /**
     * Set once the throttle check passes and cleared only by ReportDauCallback's done lambda after
     * the post thread ends; while it is true, every reportDau call returns at once.
     */
    private var isDauInRequesting = false

    private var isRDauInRequesting = false

    /**
     * Supplies the uuid, channel codes, referrer and server address that postReport reads; getUuid
     * falls back to the superclass value when Activator has no activateUUid.
     */
    object BActiveInfo : ActiveInfo() {

        override fun getUuid(): String {
            return Activator.getInstance(bbase.app()).activateUUid ?: super.getUuid()
        }

        override fun getChannelCode(): String {
            return bbase.getChannelCode()
        }

        /**
         * 渠道号
         *
         * @return String
         */
        override fun getRecommendChannelCode(): String {
            return bbase.getRecommendChannelCode()
        }

        /**
         * token
         *
         * @return String
         */
        override fun getToken(): String {
            return bbase.getToken()
        }

        override fun getReferrer(): String {
            return ""
        }

        /**
         * 服务器地址
         *
         * @return String
         */
        override fun getServerAddress(): String {
            return BBaseServerAddressManager.getServerAddress(BBaseServerAddressManager.Module.DAU)
        }

        /**
         * app实例，统计上报功能需要此参数，可直接传入Application
         *
         * @return Context
         */
        override fun getApplicationContext(): Context {
            return bbase.app()
        }
    }

    fun reportDau(activity: String) {

        if (isDauInRequesting) {
            return
        }

        val lastReportTime = SharePreUtils.getInstance()
            .getLong(KEY_LAST_ACTIVE_TIME, 0L)
        // Skips only when both hold: the last send was under five minutes ago and it happened
        // today. If the last send was 23:58 and it is now 00:01 the next day, the gap is three
        // minutes but isToday is false, so the report is sent. A stored 0, meaning never sent,
        // always passes. abs keeps a clock set back in time inside the window.
        if (abs(System.currentTimeMillis() - lastReportTime) < 5 * 60 * 1000 && DateUtils.isToday(
                lastReportTime
            )
        ) {
            bbase.logv(a_2.a(""))
            return
        }

        // Set only after the throttle passes, so skipped calls leave the flag false.
        isDauInRequesting = true

        val pageType = PageType.getPageType(activity, PageType.activity)

        bbase.usage().recordNoFireBase(
            a_2.a(""), mapOf(
                a_2.a("") to a_2.a(""),
                a_2.a("") to activity,
                a_2.a("") to pageType
            )
        )
        // Nothing goes to the server until TokenProvider calls onTokenValid with a token.
        TokenProvider.tokenVaildAction(
            ReportDauCallback(
                pageType = pageType,
                activity = activity
            )
        )
    }

    fun reportRdau(activity: String) {
        if (isRDauInRequesting) {
            return
        }

        val pageType = PageType.getPageType(activity, PageType.activity)

        // Only pages whose type resolves to PageType.activity count for RDAU. This check runs
        // before the throttle, so other page types never read the preference or set the flag.
        if (PageType.activity.name != pageType) {
            return
        }

        val lastReportTime = SharePreUtils.getInstance()
            .getLong(KEY_LAST_RDAU_ACTIVE_TIME, 0L)
        if (abs(System.currentTimeMillis() - lastReportTime) < 5 * 60 * 1000 && DateUtils.isToday(
                lastReportTime
            )
        ) {
            bbase.logv(a_2.a(""))
            return
        }

        isRDauInRequesting = true

        bbase.usage().recordNoFireBase(
            a_2.a(""), mapOf(
                a_2.a("") to a_2.a(""),
                a_2.a("") to activity,
                a_2.a("") to pageType
            )
        )

        TokenProvider.tokenVaildAction(
            ReportRdauCallback(
                pageType = pageType,
                activity = activity
            )
        )
    }

    class ReportDauCallback(val pageType: String, val activity: String) : TokenProvider.TokenCallback {

        override fun onTokenValid(token: String) {
            sendReport("/statistic/dau", KEY_LAST_ACTIVE_TIME, token, pageType, activity) {
                isDauInRequesting = false
            }
        }
    }

    class ReportRdauCallback(val pageType: String, val activity: String) : TokenProvider.TokenCallback {

        override fun onTokenValid(token: String) {
            sendReport("/statistic/rdau", KEY_LAST_RDAU_ACTIVE_TIME, token, pageType, activity) {
                isRDauInRequesting = false
            }
        }
    }

    /**
     * Sends the report on a background thread; a sent report stores its time under [timeKey]. [done] runs last.
     */
    private fun sendReport(path: String, timeKey: String, token: String, pageType: String, activity: String,
                           done: () -> Unit) {
        // Runs the network call off the calling thread. The finally block clears the flag even
        // when postReport throws something other than IOException. A failed post stores no time,
        // so the next call tries again.
        Thread {
            try {
                if (postReport(path, token, pageType, activity)) {
                    SharePreUtils.getInstance().putLong(timeKey, System.currentTimeMillis())
                }
            } finally {
                done()
            }
        }.start()
    }

    /**
     * Posts the report built from BActiveInfo to its server address; true on a 2xx answer.
     */
    private fun postReport(path: String, token: String, pageType: String, activity: String): Boolean {
        val report = mapOf(
            "uuid" to BActiveInfo.getUuid(),
            "channel_code" to BActiveInfo.getChannelCode(),
            "recommend_channel_code" to BActiveInfo.getRecommendChannelCode(),
            "token" to token,
            "referrer" to BActiveInfo.getReferrer(),
            "page_type" to pageType,
            "activity" to activity
        )
        return try {
            // The URL is the DAU server address joined with path, for example "/statistic/rdau". A
            // malformed URL throws MalformedURLException, a subtype of IOException, so postReport
            // returns false.
            val connection = URL(BActiveInfo.getServerAddress() + path).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(Gson().toJson(report).toByteArray(Charsets.UTF_8)) }
                // Reading responseCode completes the request. Any answer outside 200..299 returns
                // false, and no time is saved.
                connection.responseCode in 200..299
            } finally {
                // Runs on both success and failure, so the connection is never left open.
                connection.disconnect()
            }
        } catch (e: IOException) {
            bbase.logv("$path report failed: $e")
            false
        }
    }
}
