/*
 * Tests the head navigation and the grade dialogs of MainActivity against TestServer. start waits
 * for the first question; answerRight picks the right option, claims the reward through btn_bg and
 * waits for the next question. shown watches only the latest dialog and can tick the main looper
 * so dialogs posted with a delay can appear. One test points the "supertalent.server" property at
 * a dead local port and restores it afterwards.
 */
package com.tool.supertalent

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.tool.matrix_talentedme.MainActivity
import com.tool.supertalent.answer.model.OptionBean
import com.tool.supertalent.grade.view.GradeDetailDialog
import com.tool.supertalent.grade.view.UpgradeDialog
import com.tool.supertalent.grade.view.UpgradeTipsDialog
import com.tool.supertalent.task.view.DoubleRewardDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GradeTest {

    private fun start(): Activity {
        TestServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the first question") { subject(activity).isNotEmpty() }
        return activity
    }

    private fun subject(a: Activity) = a.findViewById<TextView>(R.id.answerSubjectTv).text.toString()

    /**
     * getLatestDialog means only the newest dialog counts; with tick, each check first moves the
     * main looper 100 ms ahead.
     */
    private inline fun <reified T : Dialog> shown(tick: Boolean = false): T {
        var dialog: T? = null
        waitFor(T::class.java.simpleName) {
            if (tick) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            dialog = ShadowDialog.getLatestDialog() as? T
            dialog?.isShowing == true
        }
        return dialog!!
    }

    /**
     * as? skips children that are not tagged with an OptionBean instead of throwing.
     */
    private fun pickRight(a: Activity) = (a.findViewById<ViewGroup>(R.id.optionsView).getChildAt(0) as ViewGroup)
        .children.first { (it.tag as? OptionBean)?.is_correct == true }.performClick()

    private fun answerRight(a: Activity) {
        val before = subject(a)
        pickRight(a)
        val reward = shown<DoubleRewardDialog>()
        reward.findViewById<View>(R.id.btn_bg).performClick()
        // Both conditions must hold: the reward dialog closed and the subject changed.
        waitFor("the next question") { !reward.isShowing && subject(a) != before }
    }

    private fun level(d: Dialog) = d.findViewById<TextView>(R.id.gradeAvatarLevelTv).text.toString()

    // Head navigation: cash in yuan, level; ring and level open the server's grade detail; close; tips open and close.
    @Test
    fun headShowsCashAndItsLevelAndRingOpenGradeDetailWithServerProgressAndTips() {
        val a = start()
        answerRight(a)
        val head = a.findViewById<View>(R.id.headNavigationView)
        // After one right answer, the head shows cash "0.2" and level "1".
        waitFor("the cash in yuan") { head.findViewById<TextView>(R.id.cashTv).text.toString() == "0.2" }
        assertEquals("1", head.findViewById<TextView>(R.id.gradeLevelTv).text.toString())

        // The ring and, below, the level text each open a GradeDetailDialog.
        head.findViewById<View>(R.id.cycleProgressBar).performClick()
        val first = shown<GradeDetailDialog>()
        first.findViewById<View>(R.id.closeIv).performClick()
        assertFalse(first.isShowing)

        head.findViewById<View>(R.id.gradeLevelTv).performClick()
        val detail = shown<GradeDetailDialog>()
        assertEquals("1", level(detail))
        assertEquals("1", detail.findViewById<TextView>(R.id.gradeLevelTv).text.toString())
        // At level 1, the talent bar shows 33 and the badge is super_grade_title_1.
        assertEquals(33, detail.findViewById<ProgressBar>(R.id.talentValuePb).progress)
        val badge = detail.findViewById<View>(R.id.gradeTitleSmallIv).background
        assertEquals(R.drawable.super_grade_title_1, shadowOf(badge).createdFromResId)

        // Both the how-to-upgrade and the dream-cash icons open UpgradeTipsDialog, which is closed
        // once by tv_sure and once by close.
        detail.findViewById<View>(R.id.howUpgradeIv).performClick()
        val tips = shown<UpgradeTipsDialog>()
        tips.findViewById<View>(R.id.tv_sure).performClick()
        assertFalse(tips.isShowing)
        detail.findViewById<View>(R.id.dreamCashAwardIv).performClick()
        val tips2 = shown<UpgradeTipsDialog>()
        tips2.findViewById<View>(R.id.close).performClick()
        assertFalse(tips2.isShowing)
    }

    // Stamina points: the third right answer raises the level, UpgradeDialog's detail button opens GradeDetailDialog.
    @Test
    fun rightAnswersRaiseLevelAndUpgradeDialogOpensGradeDetail() {
        val a = start()
        // Two rewards are claimed in full; the third pick is left unclaimed, and the test waits
        // with ticking for UpgradeDialog.
        repeat(2) { answerRight(a) }
        pickRight(a)
        val upgrade = shown<UpgradeDialog>(tick = true)
        assertEquals("2", upgrade.findViewById<TextView>(R.id.tv_current_level).text.toString())
        assertEquals("2", level(upgrade))

        upgrade.findViewById<View>(R.id.tv_go_detail).performClick()
        val detail = shown<GradeDetailDialog>()
        assertFalse(upgrade.isShowing)
        assertEquals("2", level(detail))
        // After the rise to level 2, the talent bar restarts at 0.
        assertEquals(0, detail.findViewById<ProgressBar>(R.id.talentValuePb).progress)
    }

    // Grade detail error path: loading closes and the error is shown, no dialog.
    @Test
    fun unreachableServerShowsErrorInsteadOfGradeDetail() {
        val a = start()
        val url = System.getProperty("supertalent.server")
        // Port 0 binds a free port, and use closes the socket again, so the URL names a local port
        // with nothing listening.
        System.setProperty("supertalent.server", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        try {
            a.findViewById<View>(R.id.gradeLevelTv).performClick()
            // The click shows a ProgressDialog first; the cast fails if any other dialog is the
            // latest.
            val loading = ShadowDialog.getLatestDialog() as ProgressDialog
            assertTrue(loading.isShowing)
            waitFor("the error toast") { ShadowToast.getTextOfLatestToast() != null }
            assertFalse(loading.isShowing)
            assertFalse(ShadowDialog.getLatestDialog() is GradeDetailDialog)
        } finally {
            // The server URL is restored even when an assert fails, so later tests reach
            // TestServer again.
            System.setProperty("supertalent.server", url)
        }
    }

    // Head navigation: the withdraw icon switches the home screen to the me tab.
    @Test
    fun withdrawIconSwitchesToMeTab() {
        val a = start()
        a.findViewById<View>(R.id.withdrawIv).performClick()
        // Page index 2 of the home pager is the me tab.
        assertEquals(2, a.findViewById<ViewPager>(R.id.mainViewPager).currentItem)
    }
}
