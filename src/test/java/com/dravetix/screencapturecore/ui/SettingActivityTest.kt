/*
 * Robolectric tests of SettingActivity as opened from the record tab, run against TestHost's fake
 * server, where the demo account exists. Each test runs between TestHost.newProcess and
 * endProcess. Helpers open the screen, find a dialog's text field, read the latest toast and walk
 * through the two dialogs of account deletion. Tests then check row visibility, toasts, the
 * CacheUtils login state and which activity TestHost.startNext brings up.
 */
package com.dravetix.screencapturecore.ui

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import com.dravetix.TestHost
import com.dravetix.code.ui.LoginActivity
import com.dravetix.code.ui.WebPageActivity
import com.dravetix.code.utils.CacheUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** SettingActivity as the record tab's title bar opens it for the logged-in user demo. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * Paired with endProcess in tearDown, so each test starts from its own process state.
     */
    @Before
    fun setUp() {
        TestHost.newProcess()
    }

    @After
    fun tearDown() {
        TestHost.endProcess()
    }

    /**
     * Reuses the given MainActivity or starts the app. It clicks the return row of the first
     * RecordFragment; the cast fails if the next started activity is not SettingActivity.
     */
    private fun settings(main: MainActivity = TestHost.startApp()): SettingActivity {
        main.supportFragmentManager.fragments.filterIsInstance<RecordFragment>()[0].viewBinding.llReturn.performClick()
        return TestHost.startNext() as SettingActivity
    }

    /**
     * Depth-first search: returns the view itself if it is an EditText, otherwise the first
     * EditText among its descendants in child order. Returns null for a leaf that is not one.
     */
    private fun View.edit(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).edit() } }

    /**
     * Robolectric returns null here when no toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Delete account: confirm, then the password dialog with [password]. */
    private fun delete(s: SettingActivity, password: String) {
        // TestHost.dialog() is read twice: the first read is the confirmation, and the second must
        // already be the password dialog shown after that click.
        s.viewBinding.btnDeleteUserBySelf.performClick()
        TestHost.idle()
        TestHost.click(TestHost.dialog()!!)
        val d: Dialog = TestHost.dialog()!!
        d.window!!.decorView.edit()!!.setText(password)
        TestHost.click(d)
    }

    /**
     * Expects id 10001 and the ordinary-user label with the buy row visible. A tap on buy must end
     * in the payment-unavailable toast, and a pause and resume must leave the label and the row
     * unchanged.
     */
    @Test
    fun unpaidUserSeesIdAndBuyRowAndBuyingChangesNothing() {
        val s = settings()
        val b = s.viewBinding
        assertEquals("10001", b.tvUserId.text.toString())
        assertEquals("普通用户", b.tvVipInfo.text.toString())
        assertEquals(View.VISIBLE, b.rlBuyVip.visibility)
        b.rlBuyVip.performClick()
        assertTrue(TestHost.until { toast() == "支付服务不可用，未完成购买" })
        // Finds the controller in TestHost.started whose activity is s and cycles it through pause
        // and resume, so any refresh on resume runs before the re-checks.
        TestHost.started.first { it.get() === s }.pause().resume()
        assertEquals("普通用户", b.tvVipInfo.text.toString())
        assertEquals(View.VISIBLE, b.rlBuyVip.visibility)
    }

    /**
     * Logging out must show the logged-out id text, hide the logout button, start LoginActivity
     * and clear the cached login.
     */
    @Test
    fun logoutShowsLoggedOutAndOpensLogin() {
        val s = settings()
        s.viewBinding.btnExitLogin.performClick()
        assertEquals("未登录", s.viewBinding.tvUserId.text.toString())
        assertEquals(View.GONE, s.viewBinding.btnExitLogin.visibility)
        assertTrue(TestHost.startNext() is LoginActivity)
        assertTrue(!CacheUtils.isLogin())
    }

    /**
     * An empty password only toasts. A wrong password leaves the user on the server and the login
     * cached. The password 123456 removes the server user, clears the login and opens
     * LoginActivity.
     */
    @Test
    fun deleteAccountChecksPasswordThenRemovesUser() {
        val s = settings()
        delete(s, "")
        assertEquals("密码不能为空", toast())
        // The same toast is still the latest after idling, so no later message replaced the
        // empty-password one.
        TestHost.idle(500)
        assertEquals("密码不能为空", toast())
        delete(s, "bad")
        assertTrue(TestHost.until { toast() == "注销失败，用户名或密码错误" })
        assertTrue(TestHost.server!!.hasUser("demo") && CacheUtils.isLogin())
        delete(s, "123456")
        assertTrue(TestHost.until { toast() == "成功注销账号" })
        assertTrue(!TestHost.server!!.hasUser("demo") && !CacheUtils.isLogin())
        assertTrue(TestHost.startNext() is LoginActivity)
    }

    /**
     * About shows text starting with the version label. The privacy and agreement rows each open
     * WebPageActivity with the matching asset page loaded.
     */
    @Test
    fun aboutPrivacyAndAgreementOpen() {
        val s = settings()
        s.viewBinding.llAboutUs.performClick()
        val about = TestHost.startNext() as AboutActivity
        assertTrue(about.viewBinding.tvVersion.text.startsWith("版本 "))
        for ((row, page) in listOf(s.viewBinding.llPrivacyPolicy to "privacy_agreement", s.viewBinding.llUserAgreenment to "agreement")) {
            row.performClick()
            val web = TestHost.startNext() as WebPageActivity
            // The WebView is expected to be the first child of the activity's content view.
            val view = web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
            assertEquals("file:///android_asset/$page.html", shadowOf(view).lastLoadedUrl)
            // Opening the asset throws if the file is absent, so this checks that the page exists
            // in assets.
            web.assets.open("$page.html").close()
        }
    }

    /**
     * With autoLogin on the fake server, the cached user id is shown, and both logout and account
     * deletion are hidden.
     */
    @Test
    fun autoLoginAccountSeesNeitherLogoutNorDelete() {
        TestHost.server!!.autoLogin = true
        val s = settings()
        assertEquals(CacheUtils.getLoginData().userId, s.viewBinding.tvUserId.text.toString())
        assertEquals(View.GONE, s.viewBinding.btnExitLogin.visibility)
        assertEquals(View.GONE, s.viewBinding.btnDeleteUserBySelf.visibility)
    }

    /**
     * After a logout, reopening settings while logged out shows the logged-out text and starts
     * LoginActivity. Logging in as demo then rebinds that same settings instance.
     */
    @Test
    fun enteringLoggedOutOpensLoginAndResultRebinds() {
        val main = TestHost.startApp()
        val s = settings(main)
        s.viewBinding.btnExitLogin.performClick()
        (TestHost.startNext() as LoginActivity).finish()
        s.finish()
        // Drops controllers of finished activities from TestHost.started before the screen is
        // opened again.
        TestHost.started.removeAll { it.get().isFinishing }
        val again = settings(main)
        assertEquals("未登录", again.viewBinding.tvUserId.text.toString())
        val login = TestHost.startNext() as LoginActivity
        login.findViewById<EditText>(com.dravetix.code.R.id.etUserName)!!.setText("demo")
        login.findViewById<EditText>(com.dravetix.code.R.id.etPassword)!!.setText("123456")
        login.findViewById<View>(com.dravetix.code.R.id.btnLogin)!!.performClick()
        assertTrue(TestHost.until { login.isFinishing })
        // The rebind checks come after deliverResults, because the new id is expected to come from
        // the login result.
        TestHost.deliverResults()
        assertEquals("10001", again.viewBinding.tvUserId.text.toString())
        assertEquals(View.VISIBLE, again.viewBinding.btnExitLogin.visibility)
    }
}
