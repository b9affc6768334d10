/*
 * Checks the daily-active report sent when MainActivity resumes, counting only the reports the
 * shared server recorded with the current auth token. ActiveStatisticHelper's private
 * isDauInRequesting flag is read by reflection, so the checks can wait until no report is in
 * flight.
 */
package com.tool.supertalent

import android.os.SystemClock
import com.daltedex.business.func.noah.usage.ActiveStatisticHelper
import com.tool.account.AccountUtil
import com.tool.matrix_talentedme.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UsageReportTest {

    private val inRequest = ActiveStatisticHelper::class.java.getDeclaredField("isDauInRequesting").apply { isAccessible = true }

    private fun noReportInFlight() = waitFor("no DAU report in flight") { !inRequest.getBoolean(null) }

    private fun myReports() = TestServer.server.dauReports().filter { it["token"] == AccountUtil.getAuthToken() }

    /**
     * Sets the Robolectric clock to the wall clock before setup. After setup it waits for a report
     * to arrive, then for the request to finish.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).also {
        TestServer.start()
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        noReportInFlight()
        it.setup()
        waitFor("a DAU report") { myReports().isNotEmpty() }
        noReportInFlight()
    }

    // job: resuming the launcher activity sends the stand-in server a DAU report with its name
    @Test
    fun resumingTheLauncherSendsDauWithItsName() {
        launch()
        assertEquals(1, myReports().size)
        assertEquals(MainActivity::class.java.name, myReports()[0]["activity"])
    }

    // rule: a second resume within five minutes of the last report sends none
    @Test
    fun secondResumeWithinFiveMinutesSendsNone() {
        // The clock is not advanced between the first report and this resume, so the resume falls
        // inside the five minutes.
        launch().pause().resume()
        noReportInFlight()
        assertEquals(1, myReports().size)
    }
}
