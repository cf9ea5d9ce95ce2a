/*
 * Walks the launch sequence: WelcomeActivity, a permission alert, the runtime permission request,
 * ProtocolDialog, then config fetch and login, ending at MainActivity. toProtocol takes a fresh
 * launch as far as the protocol dialog; tests then tap confirm or reject and use awaitNext to poll
 * for the next started activity. The test server can be stopped, started again or switched to
 * auto-login, which covers the retry and exit paths, the wrong-password path and a device user.
 * One test drives the welcome activity's lifecycle by hand to check that returning from login
 * opens MainActivity once.
 */
package com.dravetix.screenrecording

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dravetix.TestHost
import com.dravetix.code.dialog.ProtocolDialog
import com.dravetix.code.ui.LoginActivity
import com.dravetix.code.utils.CacheUtils
import com.dravetix.screencapturecore.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start: WelcomeActivity -> permissions -> protocol -> configs and login -> MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Before
    fun setUp() {
        TestHost.newProcess()
    }

    @After
    fun tearDown() {
        TestHost.endProcess()
    }

    /**
     * Counts every ProtocolDialog shown in the process so far, so a count of 1 after two starts
     * means the second start showed none.
     */
    private fun protocols() = ShadowDialog.getShownDialogs().count { it is ProtocolDialog }

    /**
     * Null when no dialog is current or it has no message view.
     */
    private fun message() = TestHost.dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** From the launcher to the protocol dialog: the permission alert is confirmed and the runtime ask granted. */
    private fun toProtocol(): Activity {
        TestHost.launch(WelcomeActivity::class.java)
        val a = TestHost.startNext()!!
        // Compares the text between the first two double quotes of the dialog's description.
        assertEquals("App必要权限说明", TestHost.describe(TestHost.dialog()!!).substringAfter('"').substringBefore('"'))
        TestHost.click(TestHost.dialog()!!)
        assertTrue(TestHost.answerPermissions(a))
        assertTrue(TestHost.until { TestHost.dialog() is ProtocolDialog })
        return a
    }

    private fun tap(id: Int) {
        TestHost.dialog()!!.findViewById<View>(id)!!.performClick()
        TestHost.idle()
    }

    private fun awaitNext(): Activity {
        var next: Activity? = null
        // startNext consumes the activity it returns, so the first non-null one is kept in next.
        assertTrue(TestHost.until { TestHost.startNext()?.also { next = it } != null })
        return next!!
    }

    private fun login(a: Activity, password: String) {
        a.findViewById<EditText>(R.id.etUserName)!!.setText("demo")
        a.findViewById<EditText>(R.id.etPassword)!!.setText(password)
        a.findViewById<View>(R.id.btnLogin)!!.performClick()
    }

    @Test
    fun firstStartLogsInAndLaterStartsSkipProtocol() {
        TestHost.startApp()
        assertEquals(1, protocols())
        // The first start shows the protocol once and logs in as demo.
        assertTrue(SCApp.isLogin)
        assertEquals("demo", CacheUtils.getUserName())
        // The same process: the launcher goes straight to the main screen.
        TestHost.launch(WelcomeActivity::class.java)
        assertTrue(TestHost.startNext() is MainActivity)
        // A new process: stored credentials log in again, with no protocol dialog.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        TestHost.started.clear()
        SCApp.isLogin = false
        TestHost.startApp()
        assertEquals(1, protocols())
        assertTrue(SCApp.isLogin)
    }

    @Test
    fun serverDownOffersRetryAndRetrySucceedsOnceBack() {
        TestHost.server!!.stop()
        toProtocol()
        tap(R.id.tvConfirm)
        // With the server down, confirming the protocol shows this error dialog; the server is
        // started again before its positive button retries.
        assertTrue(TestHost.until { message() == "无法连接连接服务器，请重试" })
        TestHost.startServer()
        TestHost.click(TestHost.dialog()!!)
        val loginScreen = awaitNext()
        assertTrue(loginScreen is LoginActivity)
        login(loginScreen, "123456")
        assertTrue(TestHost.until { loginScreen.isFinishing })
        // Hands the login screen's result back to the welcome screen, which then opens
        // MainActivity.
        TestHost.deliverResults()
        assertTrue(awaitNext() is MainActivity)
    }

    @Test
    fun returnFromLoginOpensMainOnce() {
        val a = toProtocol()
        tap(R.id.tvConfirm)
        val loginScreen = awaitNext()
        // As on a device: the login screen covers this one; on return onStart runs, then the result.
        val c = TestHost.started.single { it.get() === a }.pause().stop()
        login(loginScreen, "123456")
        assertTrue(TestHost.until { loginScreen.isFinishing })
        c.restart()
        shadowOf(a).receiveResult(loginScreen.intent, shadowOf(loginScreen).resultCode, shadowOf(loginScreen).resultIntent)
        c.resume()
        TestHost.idle(500)
        // Drains every queued start and counts MainActivity intents; exactly one means the onStart
        // path and the result path do not both open it.
        assertEquals(1, generateSequence { shadowOf(TestHost.app).nextStartedActivity }.count { it.component?.className == MainActivity::class.java.name })
        assertEquals(1, protocols())
    }

    @Test
    fun serverDownExitClosesApp() {
        TestHost.server!!.stop()
        val a = toProtocol()
        tap(R.id.tvConfirm)
        assertTrue(TestHost.until { message() != null })
        // The negative button of the connection-error dialog finishes the welcome activity.
        TestHost.click(TestHost.dialog()!!, android.content.DialogInterface.BUTTON_NEGATIVE)
        assertTrue(a.isFinishing)
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStays() {
        toProtocol()
        tap(R.id.tvConfirm)
        val loginScreen = awaitNext() as LoginActivity
        login(loginScreen, "bad")
        // The server's message is toasted; the login screen stays open and nothing is stored as
        // logged in.
        assertTrue(TestHost.until { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" })
        assertFalse(loginScreen.isFinishing)
        assertFalse(CacheUtils.isLogin())
    }

    @Test
    fun rejectingProtocolClosesApp() {
        val a = toProtocol()
        tap(R.id.tvReject)
        assertTrue(a.isFinishing)
        // After 500 ms of idling, nothing else has been started.
        TestHost.idle(500)
        assertEquals(null, TestHost.startNext())
    }

    @Test
    fun cancellingPermissionAlertClosesApp() {
        TestHost.launch(WelcomeActivity::class.java)
        val a = TestHost.startNext()!!
        // Declining the permission alert finishes the activity before any protocol dialog is
        // shown.
        TestHost.click(TestHost.dialog()!!, android.content.DialogInterface.BUTTON_NEGATIVE)
        assertTrue(a.isFinishing)
        assertEquals(0, protocols())
    }

    @Test
    fun autoLoginConfigLogsInDeviceUser() {
        TestHost.server!!.autoLogin = true
        TestHost.startApp()
        val name = CacheUtils.getUserName()
        // With auto-login on, the stored name starts with dev_ and names a user that exists on the
        // server.
        assertTrue(name, name.startsWith("dev_") && TestHost.server!!.hasUser(name))
    }

    @Test
    fun backOnMainHandsToExitAd() {
        val main = TestHost.startApp()
        // Back on the main screen finishes it.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
