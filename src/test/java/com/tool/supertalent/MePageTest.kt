/*
 * Robolectric tests of the settings page, shown both as MainActivity's third tab and through
 * SettingsMainActivity. They cover the user id and nickname and their PrefUtil cache, phone and
 * WeChat login and logout, and the rows that open further screens. Each test reaches the page and
 * then waits for the user id to arrive from the server before checking any view. Clicks go through
 * helpers that idle the main looper, so dialogs, toasts and started activities are visible to the
 * shadows. The screens table ties each row id to the activity it must start and the title that
 * activity must show.
 */
package com.tool.supertalent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.daltedex.dialer.base.pref.PrefUtil
import com.daltedex.smartdialer.feedback.AboutDaltedexActivity
import com.daltedex.smartdialer.feedback.CancelAccountActivity
import com.daltedex.smartdialer.feedback.FeedBackActivity
import com.daltedex.smartdialer.feedback.RevokePermissionActivity
import com.daltedex.smartdialer.retrofit.model.GetUserIdResponse
import com.daltedex.smartdialer.settings.SettingsMainActivity
import com.daltedex.smartdialer.settings.SettingsMainFragment
import com.daltedex.smartdialer.settings.SettingsMessageReminderActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tool.account.AccountUtil
import com.tool.account.ConfirmPrivacyDialog
import com.tool.matrix_talentedme.MainActivity
import com.tool.matrix_talentedme.wxapi.WXEntryActivity
import com.tool.supertalent.view.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MePageTest {

    /**
     * Order matters: eachRowOpensItsScreen pairs this list by index with the row label views, so
     * entry i must describe the i-th labelled row.
     */
    private val screens = listOf(
        Triple(R.id.layout_recommend_and_push, SettingsMessageReminderActivity::class.java, R.string.settings_title_message_reminder),
        Triple(R.id.layout_account_cancellation, CancelAccountActivity::class.java, R.string.settings_title_cancel_account),
        Triple(R.id.layout_permission_cancellation, RevokePermissionActivity::class.java, R.string.settings_title_revoke_permission),
        Triple(R.id.layout_feedback, FeedBackActivity::class.java, R.string.settings_title_feedback),
        Triple(R.id.layout_about, AboutDaltedexActivity::class.java, R.string.settings_title_about))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Returns performClick's result after idling the looper, so listener work posted to the main
     * thread has run before the caller asserts.
     */
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { idle() }
    /**
     * An id counts as loaded once it matches id, digits, x, for example id42x. waitFor polls
     * because the id is fetched off the main thread.
     */
    private fun waitForId(a: Activity) = waitFor("the host user id") { text(a, R.id.tv_user_id).matches(Regex("id\\d+x")) }

    /**
     * Clicks the child at index 2 of the home navigation, then waits for the id so callers see a
     * filled page.
     */
    private fun meTab(): FragmentActivity {
        TestServer.start()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getChildAt(2).performClick()
        waitForId(a)
        return a
    }

    /**
     * Expects a privacy dialog to be the latest dialog. Agreeing to it opens the login dialog,
     * which becomes the latest dialog; the phone number is typed into that dialog and submitted
     * there.
     */
    private fun loginByPhone(a: Activity, phone: String) {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.agree_btn).performClick()
        idle()
        val login = ShadowDialog.getLatestDialog()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.btn_login).performClick()
        idle()
    }

    /**
     * For each row, the click must start exactly the activity in the table. That activity is then
     * built from the very same intent, must show the table's title, and must be finishing after
     * its R.id.le view is clicked.
     */
    private fun assertRowsOpenTheirScreens(a: Activity) = screens.forEach { (row, screen, title) ->
        click(a, row)
        // nextStartedActivity takes the recorded intent off the queue, so each row's click is
        // checked against its own start.
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        val s = Robolectric.buildActivity(screen, intent).setup().get()
        assertEquals(a.getString(title), text(s, R.id.tv_head_title))
        click(s, R.id.le)
        assertTrue(s.isFinishing)
    }

    // Job: the me tab fetches the host user id, shows it and its nickname, caches it and then serves the cache.
    @Test
    fun meTabShowsIdAndNicknameThenServesThemFromTheCache() {
        val a = meTab()
        val id = text(a, R.id.tv_user_id)
        // The nickname is a fixed prefix plus the id without its first two characters and its last
        // one. For example, id42x gives the prefix plus 42.
        assertEquals("用户" + id.substring(2, id.length - 1), text(a, R.id.tv_nickname))
        assertEquals(id, PrefUtil.getKeyString("key_host_user_id", ""))
        val page = a.supportFragmentManager.fragments[0].childFragmentManager.fragments.filterIsInstance<SettingsMainFragment>()[0]
        // An empty response must change neither the shown id nor the cached one.
        page.onGetHostUserInfo(GetUserIdResponse())
        assertEquals(id, text(a, R.id.tv_user_id))
        assertEquals(id, PrefUtil.getKeyString("key_host_user_id", ""))
        // The id is written straight into the cache, and the logout refreshes the page. This shows
        // the page reads the cache: ab42c gives the id ab42c and the nickname prefix plus 42.
        PrefUtil.setKey("key_host_user_id", "ab42c")
        AccountUtil.logout(a, false)
        idle()
        assertEquals("ab42c", text(a, R.id.tv_user_id))
        assertEquals("用户42", text(a, R.id.tv_nickname))
    }

    // Job: login refuses an empty number, a number switches the page to logout, logout offers login again.
    @Test
    fun loginRefusesAnEmptyNumberThenLogsInAndOut() {
        val a = meTab()
        click(a, R.id.tv_click_to_login)
        // The first login click shows the privacy dialog that loginByPhone expects. The following
        // lines type and submit a number again in whatever dialog is now latest.
        loginByPhone(a, "")
        assertEquals(a.getString(R.string.stub_login_phone_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(AccountUtil.isLogged())
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_phone).setText("13800000000")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_login).performClick()
        idle()
        assertTrue(AccountUtil.isLogged() && shown(a, R.id.tv_click_to_logout) && !shown(a, R.id.tv_click_to_login))
        click(a, R.id.layout_user_account)
        // While logged in, clicking the account row must not bring up a showing privacy dialog;
        // after logout the same click must.
        assertFalse(ShadowDialog.getLatestDialog().let { it is ConfirmPrivacyDialog && it.isShowing })
        click(a, R.id.tv_click_to_logout)
        assertTrue(!AccountUtil.isLogged() && shown(a, R.id.tv_click_to_login) && !shown(a, R.id.tv_click_to_logout))
        click(a, R.id.layout_user_account)
        assertTrue(ShadowDialog.getLatestDialog().let { it is ConfirmPrivacyDialog && it.isShowing })
    }

    // Job: each labelled row of the me tab opens its screen, whose back button closes it.
    @Test
    fun eachRowOpensItsScreen() {
        val a = meTab()
        listOf(R.id.ms, R.id.mn, R.id.mr, R.id.mp, R.id.mm).forEachIndexed { i, row ->
            assertEquals(a.getString(screens[i].third), a.findViewById<ViewGroup>(row).findViewById<TextView>(R.id.xz).text.toString())
        }
        assertRowsOpenTheirScreens(a)
    }

    // Job: SettingsMainActivity.start shows the page, whose listeners open the screens and log in and out.
    @Test
    fun settingsMainActivityShowsThePage() {
        TestServer.start()
        val app = RuntimeEnvironment.getApplication()
        SettingsMainActivity.start(app)
        // start() only records an intent on the application. The activity is built from that
        // intent, so it gets exactly what start() set.
        val a = Robolectric.buildActivity(SettingsMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitForId(a)
        assertRowsOpenTheirScreens(a)
        click(a, R.id.layout_user_account)
        loginByPhone(a, "13800000000")
        assertTrue(AccountUtil.isLogged() && shown(a, R.id.tv_click_to_logout))
        click(a, R.id.tv_click_to_logout)
        assertFalse(AccountUtil.isLogged())
    }

    // Job: WXEntryActivity logs in on a successful WeChat auth response (the page then shows the WeChat nickname).
    @Test
    fun weChatAuthResponseLogsIn() {
        val a = meTab()
        // A cancelled response finishes the entry activity without logging in. Only the ERR_OK
        // response logs in, and the nickname then becomes the prefix string followed by its code,
        // c1.
        assertTrue(weChatCallback(BaseResp.ErrCode.ERR_USER_CANCEL, "c0").isFinishing)
        assertFalse(AccountUtil.isLogged())
        assertTrue(weChatCallback(BaseResp.ErrCode.ERR_OK, "c1").isFinishing)
        idle()
        assertTrue(AccountUtil.isWeixinLogin() && shown(a, R.id.tv_click_to_logout))
        assertEquals(a.getString(R.string.stub_wechat_nick_prefix) + "c1", text(a, R.id.tv_nickname))
        assertEquals(R.drawable.super_avatar_placeholder, shadowOf(a.findViewById<ImageView>(R.id.img_icon_me).drawable).createdFromResId)
    }

    /**
     * SendAuth.Resp.toBundle writes the response fields into the bundle, and the message extras
     * are added beside them under their fixed keys. The activity is only created, not resumed, and
     * it is returned so the caller can check isFinishing.
     */
    private fun weChatCallback(err: Int, code: String): Activity {
        val extras = Bundle()
        SendAuth.Resp().also { it.errCode = err; it.code = code }.toBundle(extras)
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        extras.putString("_mmessage_appPackage", "com.tencent.mm")
        extras.putInt("_mmessage_sdkVersion", 1)
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null as String?, 1, "com.tencent.mm"))
        val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras)
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().get()
    }
}
