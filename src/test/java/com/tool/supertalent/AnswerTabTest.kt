/*
 * Drives the answer tab of MainActivity under Robolectric with TestServer started first. launch
 * sets root to the AnswerFragment's view and activity to the controller, so every test calls
 * launch first. Helpers read texts from root, pick options by their OptionBean tag, and find
 * dialogs through ShadowDialog. countDown moves the main looper clock to check when a button gets
 * its listener. Every MediaPlayer created is recorded in players for the audio checks.
 */
package com.tool.supertalent

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import com.tool.matrix_talentedme.MainActivity
import com.tool.supertalent.answer.model.OptionBean
import com.tool.supertalent.answer.view.AnswerFragment
import com.tool.supertalent.answer.view.AnswerOptionsView
import com.tool.supertalent.answer.view.AnswerWrongDialog
import com.tool.supertalent.task.view.DoubleRewardDialog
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnswerTabTest {
    /**
     * Set by launch; all text helpers read from it.
     */
    private lateinit var root: View
    private lateinit var activity: ActivityController<MainActivity>
    /**
     * Filled in creation order by the create listener set in launch; the tests take first() as the
     * question player and last() as the newest.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    private fun launch() {
        TestServer.start()
        // Each data source reports a 60 000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // fragments[0] is taken as the home fragment, and the AnswerFragment is picked by type
        // from its child fragments.
        val home = activity.get().supportFragmentManager.fragments[0]
        root = home.childFragmentManager.fragments.filterIsInstance<AnswerFragment>()[0].requireView()
        waitFor("the first question") { subject() == "Which planet is closest to the Sun?" }
        // Example of a starting count: nextWithdrawTv reads "3" with the first question.
        assertEquals("3", text(R.id.nextWithdrawTv))
    }

    private fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
    private fun subject() = text(R.id.answerSubjectTv)
    private fun finished() = root.findViewById<View>(R.id.answerFinishedTv).isShown
    /**
     * optionsView holds one ViewGroup whose children are the option TextViews.
     */
    private fun options() = (root.findViewById<ViewGroup>(R.id.optionsView).getChildAt(0) as ViewGroup)
        .children.map { it as TextView }.toList()
    /**
     * first throws when no option matches right, and a tag that is not an OptionBean throws a cast
     * error.
     */
    private fun option(right: Boolean) = options().first { (it.tag as OptionBean).is_correct == right }

    private inline fun <reified T : Dialog> shown(): T {
        // The check needs a dialog of type T that is still showing; the last T in the shown list
        // is then returned.
        waitFor(T::class.java.simpleName) { ShadowDialog.getShownDialogs().any { it is T && it.isShowing } }
        return ShadowDialog.getShownDialogs().filterIsInstance<T>().last()
    }

    /**
     * The button must lack a listener at 2 s and have one at 3 s of main looper time, which pins
     * the countdown between the two.
     */
    private fun countDown(button: TextView) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(button.hasOnClickListeners())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(button.hasOnClickListeners())
    }

    private fun answerWrongThenNext() {
        val before = subject()
        // performClick returns true only when a listener ran, so a locked option fails here.
        assertTrue(option(false).performClick())
        val dialog = shown<AnswerWrongDialog>()
        val next = dialog.findViewById<TextView>(R.id.nextQuestionTv)
        countDown(next)
        assertEquals(root.context.getString(R.string.super_next_question), next.text.toString())
        next.performClick()
        // finished() is accepted too, because a wrong answer on the last question ends the bank
        // instead of showing another question.
        waitFor("the next question") { subject() != before || finished() }
        assertFalse(dialog.isShowing)
    }

    // Right answer: reward dialog counts down, claiming pays through finish_task, then the next question and counts
    @Test
    fun rightAnswerClaimsTheRewardAndMovesOnWithTheNewCounts() {
        launch()
        assertTrue(option(true).performClick())
        // Right after the pick, every option is made unclickable.
        assertTrue(options().none { it.isClickable })
        val dialog = shown<DoubleRewardDialog>()
        val claim = dialog.findViewById<TextView>(R.id.btn_next)
        countDown(claim)
        claim.performClick()
        waitFor("the second question") { subject() == "How many days does a leap year have?" }
        assertFalse(dialog.isShowing)
        // After the claim, the counts move: cash "0.2", correct "1", subject "2", win streak "1",
        // next withdraw "3" to "2", and progress 33.
        waitFor("the claimed cash") { text(R.id.cashTv) == "0.2" }
        assertEquals("1", text(R.id.correctCountTv))
        assertEquals("2", text(R.id.subjectNumTv))
        assertEquals("1", text(R.id.continuousWinTv))
        assertEquals("2", text(R.id.nextWithdrawTv))
        assertEquals(33, root.findViewById<ProgressBar>(R.id.nextWithdrawPb).progress)
    }

    // Wrong answer: wrong sound, options locked, revive makes the other options clickable again
    @Test
    fun wrongAnswerThenReviveRestoresTheOtherOptions() {
        launch()
        val wrong = option(false)
        assertTrue(wrong.performClick())
        assertTrue(options().none { it.isClickable })
        assertTrue(players.last().isReallyPlaying)
        val dialog = shown<AnswerWrongDialog>()
        dialog.findViewById<View>(R.id.confirmFl).performClick()
        assertFalse(dialog.isShowing)
        // Compares lists element by element: every option except the wrong one is clickable again,
        // and the wrong one stays locked.
        assertEquals(options().map { it !== wrong }, options().map { it.isClickable })
    }

    // Question audio from the server's media url plays while the tab is shown and stops on pause
    @Test
    fun questionAudioPlaysWhilePlayableAndStopsOnPause() {
        launch()
        val question = players.first()
        // The question audio is taken from TestServer's base URL plus "/media/question.wav".
        assertEquals(DataSource.toDataSource(TestServer.server.url() + "/media/question.wav"), question.dataSource)
        waitFor("the question audio") { question.isReallyPlaying }
        // Moves the activity to paused, which must stop the question player.
        activity.pause()
        assertFalse(question.isReallyPlaying)
    }

    // Wrong answer: after the countdown "next question" submits it and shows the next question, counts unchanged
    @Test
    fun wrongAnswerThenNextQuestion() {
        launch()
        answerWrongThenNext()
        assertEquals("How many days does a leap year have?", subject())
        assertEquals("0", text(R.id.correctCountTv))
        assertEquals("2", text(R.id.subjectNumTv))
    }

    // Bank done (is_show false): finished state, empty options view, audio stopped
    @Test
    fun finishedBankShowsTheFinishedStateAndStopsAudio() {
        launch()
        // Answers wrong until the finished view shows; the loop ends only once finished() is true.
        while (!finished()) answerWrongThenNext()
        assertFalse(root.findViewById<View>(R.id.answerSubjectTv).isShown)
        val empty = root.findViewById<AnswerOptionsView>(R.id.optionsView)
        // The finished options view has a single child that is not an option tagged with an
        // OptionBean.
        assertEquals(1, empty.childCount)
        assertFalse(empty.getChildAt(0).tag is OptionBean)
        // isNotEmpty keeps none() from passing on an empty list, where it would be true vacuously.
        assertTrue(players.isNotEmpty() && players.none { it.isReallyPlaying })
    }
}
