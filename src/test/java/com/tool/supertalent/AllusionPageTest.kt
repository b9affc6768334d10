/*
 * Checks the allusion shown on the second bottom tab: entry 1 at first, and entries 2 and 3 after
 * their click views are pressed. Each check compares the title image's drawable resource, title
 * and content against one entry of the table.
 */
package com.tool.supertalent

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.tool.matrix_talentedme.MainActivity
import com.tool.supertalent.view.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllusionPageTest {

    /**
     * One (title image, title, content) triple per entry, in entry order; assertShows picks one by
     * its 1-based number.
     */
    private val entries = listOf(
        Triple(R.drawable.super_allusion_title_1, R.string.super_allusion_title_1, R.string.super_allusion_content_1),
        Triple(R.drawable.super_allusion_title_2, R.string.super_allusion_title_2, R.string.super_allusion_content_2),
        Triple(R.drawable.super_allusion_title_3, R.string.super_allusion_title_3, R.string.super_allusion_content_3))

    private fun openTaskTab(): Activity {
        TestServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 1 is the second tab, since updateView adds tabs in the order of the TabInfo array.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getChildAt(1).performClick()
        // Runs the work posted to the main looper so the tab switch takes effect before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun assertShows(activity: Activity, entry: Int) {
        // entry is 1-based: for example, entry 2 reads entries[1].
        val (image, title, content) = entries[entry - 1]
        // Robolectric records which resource a drawable was created from, so the image can be
        // compared by id.
        assertEquals(image, shadowOf(activity.findViewById<ImageView>(R.id.img_title).drawable).createdFromResId)
        assertEquals(activity.getString(title), activity.findViewById<TextView>(R.id.tv_allusion_title).text.toString())
        assertEquals(activity.getString(content), activity.findViewById<TextView>(R.id.tv_allusion_content).text.toString())
    }

    // Job: the task tab opens on entry 1's allusion.
    @Test
    fun taskTabShowsEntryOne() {
        assertShows(openTaskTab(), 1)
    }

    // Job: clicking entries 2 and 3 (through the tracer aspect) shows their title image, title and content.
    @Test
    fun clickingEntriesTwoAndThreeShowsTheirAllusions() {
        val activity = openTaskTab()
        activity.findViewById<TextView>(R.id.view_click2).performClick()
        assertShows(activity, 2)
        activity.findViewById<TextView>(R.id.view_click3).performClick()
        assertShows(activity, 3)
    }
}
