/*
 * Checks that the app's network models report server answers through IResponse. The three cases
 * are a success parsed into beans, a refusal that carries the server's code and message, and a
 * failed connection that gives code 1001. Each test starts the shared server and collects the
 * callback in Answer. Answer's await polls with waitFor, since the answers come back on background
 * threads.
 */
package com.tool.supertalent

import com.daltedex.dialer.base.baseutil.net.IResponse
import com.tool.supertalent.answer.model.AnswerModel
import com.tool.supertalent.answer.model.AnswerResp
import com.tool.supertalent.answer.model.QuestionInfo
import com.tool.supertalent.personal.model.UserInfo
import com.tool.supertalent.task.bean.GetRewardReqBean
import com.tool.supertalent.task.bean.GetRwardResBean
import com.tool.supertalent.task.model.TaskModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    /**
     * Holds whichever callback fired. await returns as soon as either field is set, so each test
     * asserts both the field it expects and the one it doesn't.
     */
    private class Answer<T> : IResponse<T> {
        var success: T? = null
        var fail: Pair<Int, String>? = null
        override fun onSuccess(response: T) { success = response }
        override fun onFail(code: Int, msg: String) { fail = code to msg }
        fun await(): Answer<T> = apply { waitFor("an answer") { success != null || fail != null } }
    }

    // job: a 2000 answer reaches onSuccess with the parsed bean, from the player's state on the server
    @Test
    fun questionAndRightAnswerArriveAsParsedBeans() {
        TestServer.start()
        val model = AnswerModel()
        val question = Answer<QuestionInfo>().also { model.getQuestion(it) }.await().success!!
        val subject = question.subject_info!!
        val right = subject.answer_list.first { it.is_correct }
        // Submits the answer that the fetched question marks as correct, so the server must score
        // it right.
        val answer = Answer<AnswerResp>().also { model.submitAnswer(right.answer_id, subject.question_id, it) }.await().success!!
        assertEquals(1, question.current_subject_num)
        assertEquals(true to 1, answer.is_correct to answer.correct_count)
        // On the first correct answer, the reward is the whole cash total.
        assertTrue(answer.reward_cash > 0 && answer.reward_cash == answer.total_cash)
    }

    // job: another code reaches onFail with the server's code and message
    @Test
    fun refusedFinishTaskReachesOnFailWithServerCodeAndMessage() {
        TestServer.start()
        // Claiming answer_right_1 before any answer has been given is refused, and the message
        // reports the progress as 0/1.
        val answer = Answer<GetRwardResBean>().also { TaskModel().getReward(GetRewardReqBean("answer_right_1", 0), it) }.await()
        assertEquals(null, answer.success)
        assertEquals(4001 to "task answer_right_1 not finished: 0/1", answer.fail)
    }

    // job: no server reaches getUserInfo's onFail(1001, message) instead of crashing
    @Test
    fun userInfoWithNoServerFailsWith1001() {
        val url = TestServer.start().url()
        // Binding port 0 and closing the socket again yields a local port with no listener, so the
        // request cannot connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("supertalent.server", "http://127.0.0.1:$closedPort")
        try {
            val answer = Answer<UserInfo>().also { TaskModel().getUserInfo(it) }.await()
            assertEquals(1001, answer.fail!!.first)
            assertTrue(answer.fail!!.second.isNotEmpty())
        } finally {
            // Restores the shared server's address, since later tests in the same JVM read the
            // same system property.
            System.setProperty("supertalent.server", url)
        }
    }
}
