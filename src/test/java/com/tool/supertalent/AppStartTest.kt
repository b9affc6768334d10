/*
 * Starts MainActivity against TestServer and checks that the bottom bar has three tabs and the
 * first question's subject shows.
 */
package com.tool.supertalent

import android.widget.TextView
import com.tool.matrix_talentedme.MainActivity
import com.tool.supertalent.view.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherShowsHomeWithThreeTabsAndTheFirstQuestion() {
        TestServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Safe calls return null while the view or its text is absent, so the wait tolerates an
        // unbuilt tab.
        val subject = { activity.findViewById<TextView>(R.id.answerSubjectTv)?.text?.toString() }
        waitFor("the first question") { !subject().isNullOrEmpty() }

        // Three children means three tabs, since updateView adds one TextView per TabInfo.
        assertEquals(3, activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).childCount)
        assertEquals("Which planet is closest to the Sun?", subject())
        println("home screen: tabs=3, question=\"${subject()}\"")
    }
}
