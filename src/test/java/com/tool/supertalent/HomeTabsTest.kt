/*
 * Robolectric tests of the home screen's bottom navigation. Each test launches MainActivity
 * against the shared game server, clicks tabs by their child index and checks which child fragment
 * is resumed. Every click is followed by idling the main looper, so fragment transactions and
 * dialogs have settled before the assertions run. The egg-ad tests set a controller test result
 * before launching, and @After sets it back to null so the next test starts without it.
 */
package com.tool.supertalent

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.daltedex.dialer.base.pref.PrefUtil
import com.daltedex.smartdialer.settings.SettingsMainFragment
import com.tool.commercial.ads.zg.ZgAdDialog
import com.tool.commercial.ads.zg.ZgAwardDialog
import com.tool.componentbase.ad.ZgAdHolder
import com.tool.controller.Controller
import com.tool.matrix_talentedme.MainActivity
import com.tool.supertalent.allusion.AllusionFragment
import com.tool.supertalent.commercial.ZgEggAdManager
import com.tool.supertalent.answer.view.AnswerFragment
import com.tool.supertalent.home.view.HomeFragment
import com.tool.supertalent.task.bean.TaskInfo
import com.tool.supertalent.view.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Starts the server before building the activity, so the server system property is set before
     * the app makes requests. setup() runs create through resume. single() fails the test unless
     * exactly one top-level fragment is attached, and the cast fails unless that fragment is the
     * HomeFragment.
     */
    private fun launch(): HomeFragment {
        TestServer.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get().supportFragmentManager.fragments.single() as HomeFragment
    }

    private fun HomeFragment.nav() = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView)

    /**
     * Tabs are addressed by their child position, so an index means a different tab when a tab is
     * dropped. With three tabs, 1 is the allusion page; with two, 1 is settings.
     */
    private fun HomeFragment.click(index: Int) {
        nav().getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * single fails when no child page is resumed or when more than one is, so each check also
     * proves the other pages are not resumed.
     */
    private fun HomeFragment.shownPage(): Fragment = childFragmentManager.fragments.single { it.isResumed }

    @After
    fun clearSwitch() = Controller.getInst().setResultForTest("", null)

    // Job: tab clicks show the answer, allusion and settings pages, the clicked tab with its selected icon.
    @Test
    fun tabClicksShowTheMatchingPages() {
        val home = launch()
        assertTrue(home.shownPage() is AnswerFragment)
        home.click(1)
        assertTrue(home.shownPage() is AllusionFragment)
        // compoundDrawables[1] is the top drawable of the tab's TextView; the resource it was
        // created from shows the clicked tab switched to its selected icon.
        val icon = (home.nav().getChildAt(1) as TextView).compoundDrawables[1]
        assertEquals(R.drawable.super_tab_task_selected, shadowOf(icon).createdFromResId)
        home.click(2)
        assertTrue(home.shownPage() is SettingsMainFragment)
        home.click(0)
        assertTrue(home.shownPage() is AnswerFragment)
    }

    // Job: a disabled or empty task list drops the task tab; the two left still select their pages.
    @Test
    fun disabledOrEmptyTaskListLeavesTwoTabsThatSelectTheRightPages() {
        val disabled = TaskInfo().apply { is_enable = false }
        val empty = TaskInfo().apply { is_enable = true; question_task_list = emptyList() }
        // Each case launches a fresh activity; TestServer starts the server only once per JVM, so
        // both launches reuse it.
        for (info in listOf(disabled, empty)) {
            val home = launch()
            home.onTaskListUpdate(info)
            // onTaskListUpdate is called directly, and idling lets the tabs rebuild before they
            // are counted.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, home.nav().childCount)
            home.click(1)
            assertTrue(home.shownPage() is SettingsMainFragment)
            home.click(0)
            assertTrue(home.shownPage() is AnswerFragment)
        }
    }

    /**
     * Shared by the egg-ad tests. It waits for the pref read to return 0, then clicks tab 1 and
     * tab 2. The assert after the first click means any ad a caller finds came from the second
     * click.
     */
    private fun clickTaskThenMe() {
        val home = launch()
        waitFor("the task list's cash (0), which the hidden click-count key shares") { PrefUtil.getKeyInt("", -1) == 0 }
        home.click(1)
        assertFalse(ShadowDialog.getLatestDialog() is ZgAdDialog)
        home.click(2)
    }

    // Job: with the switch, an odd click shows ZgAdDialog; its click and the next resume pay the egg task.
    @Test
    fun eggAdOnOddTabClickAndItsClickFinishesTheEggTaskOnResume() {
        // The result "5" is set before launch, so it is already in place when the tabs are
        // clicked.
        Controller.getInst().setResultForTest("", "5")
        clickTaskThenMe()
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad is ZgAdDialog && ad.isShowing)
        ad.findViewById<View>(R.id.stub_zg_ad_open).performClick()
        // The reward is expected to come from pausing and resuming the activity after the ad is
        // clicked. waitFor polls because the payout arrives through the network.
        controller.pause().resume()
        waitFor("the egg reward") { ShadowDialog.getLatestDialog() is ZgAwardDialog }
    }

    // Job: without the remote-config switch no egg ad shows.
    @Test
    fun noEggAdWithoutTheRemoteConfigSwitch() {
        clickTaskThenMe()
        assertFalse(ShadowDialog.getLatestDialog() is ZgAdDialog)
    }

    // Rule: the day's egg ad count starts at zero, so a daily limit of one shows the day's first ad.
    @Test
    fun dailyLimitOfOneShowsTheFirstEggAdOfTheDay() {
        Controller.getInst().setResultForTest("", "1")
        // An ad is fetched into the holder first so showDialog has one to show; a plain Activity
        // hosts the dialog.
        ZgAdHolder.getInstance().fetchAd(true)
        ZgEggAdManager.showDialog(Robolectric.buildActivity(Activity::class.java).setup().get(), "", null)
        assertTrue(ShadowDialog.getLatestDialog() is ZgAdDialog)
    }
}
