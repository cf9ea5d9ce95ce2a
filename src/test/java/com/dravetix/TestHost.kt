package com.dravetix

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.dravetix.code.dialog.ProtocolDialog
import com.dravetix.code.ui.LoginActivity
import com.dravetix.screencapturecore.ui.MainActivity
import com.dravetix.screenrecording.R
import com.dravetix.screenrecording.SCApp
import com.dravetix.screenrecording.WelcomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.greenrobot.eventbus.EventBus
import com.dravetix.screencapturecore.service.ScreenRecordService
import org.robolectric.util.ReflectionHelpers
import signin.SignInServer

/**
 * The host's part under Robolectric, as a phone and its user would do it: starts each activity the
 * app starts, answers runtime permission requests, idles the loopers while the app's threads work.
 */
object TestHost {
    val app get() = RuntimeEnvironment.getApplication()
    val started = mutableListOf<ActivityController<out Activity>>()
    var server: SignInServer? = null
    private val answered = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())

    fun startServer(): SignInServer {
        server?.stop()
        return SignInServer().also { it.start(); server = it }
    }

    /** A new app process for a test: not logged in, no screens yet, the sign-in stand-in serving. */
    fun newProcess(): SignInServer {
        SCApp.isLogin = false
        // EventBus's main-thread poster may still hold the last test's events.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        started.clear()
        // A test class that ends no process leaves ARouter on its own app: bind it to this one.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ARouter.init(app)
        return startServer()
    }

    /** Ends a test's process; ARouter would keep this test's app as its context for the next one. */
    fun endProcess() {
        server?.stop()
        started.onEach { runCatching { it.pause().stop().destroy() } }.clear()
        ScreenRecordService.recording.set(false)
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    /** Runs the main looper for [ms] while background threads (network, ffmpeg, Room) finish. */
    fun idle(ms: Long = 200) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    fun until(timeoutMs: Long = 8000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle(30)
            if (cond()) return true
        }
        return cond()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val c = Robolectric.buildActivity(cls, intent).setup()
        started += c
        idle()
        return c.get()
    }

    /** Starts the next activity the app asked for (system screens are only named), if any. */
    @Suppress("UNCHECKED_CAST")
    fun startNext(): Activity? {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            val name = intent.component?.className
            if (name == null || name.startsWith("com.android.")) { println("host: system screen ${intent.action}"); continue }
            return launch(Class.forName(name) as Class<Activity>, intent)
        }
    }

    /** Hands a finished activity's result back to the activity that started it for one. */
    fun deliverResults() {
        for (c in started.toList()) {
            val a = c.get()
            if (!a.isFinishing) continue
            started.remove(c)
            val caller = started.lastOrNull { !it.get().isFinishing }?.get() ?: continue
            val s = shadowOf(a)
            runCatching { shadowOf(caller).receiveResult(a.intent, s.resultCode, s.resultIntent) }
            idle()
        }
    }

    /** Answers the last runtime permission request of [activity] as the user would. */
    fun answerPermissions(activity: Activity, grant: Boolean = true): Boolean {
        val req = shadowOf(activity).lastRequestedPermission ?: return false
        if (!answered.add(req)) return false
        if (grant) shadowOf(app).grantPermissions(*req.requestedPermissions)
        val results = IntArray(req.requestedPermissions.size) {
            if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results)
        // The platform clears this when its permission screen returns; a later request needs it cleared.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        idle()
        return true
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun describe(d: Dialog): String {
        if (d is AlertDialog) {
            val title = d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text
            val msg = d.findViewById<TextView>(android.R.id.message)?.text
            return "dialog \"$title\": $msg"
        }
        return "dialog ${d.javaClass.simpleName}"
    }

    /**
     * Runs the app from its launcher as a user would: grants the runtime permissions, confirms the
     * alerts and the protocol dialog, logs in as demo on the login screen, until MainActivity shows.
     */
    fun startApp(log: Boolean = false, user: String = "demo", password: String = "123456"): MainActivity {
        fun say(s: String) { if (log) println(s) }
        var current: Activity = launch(WelcomeActivity::class.java)
        say("screen: ${current.javaClass.simpleName}")
        val seen = HashSet<Any>()
        repeat(300) {
            if (current is MainActivity) return current as MainActivity
            if (answerPermissions(current)) { say("host: runtime permissions granted"); return@repeat }
            val d = dialog()
            if (d != null && seen.add(d)) {
                say(if (d is ProtocolDialog) "dialog: protocol (用户协议和隐私政策)" else describe(d))
                if (d is AlertDialog) click(d) else d.findViewById<View>(R.id.tvConfirm)!!.performClick()
                idle()
                return@repeat
            }
            val a = current
            if (a is LoginActivity && !a.isFinishing && seen.add(a)) {
                say("user: logs in as $user")
                a.findViewById<EditText>(R.id.etUserName)!!.setText(user)
                a.findViewById<EditText>(R.id.etPassword)!!.setText(password)
                a.findViewById<View>(R.id.btnLogin)!!.performClick()
                until(20000) { a.isFinishing }
                deliverResults()
                return@repeat
            }
            val next = startNext()
            if (next != null) { current = next; say("screen: ${next.javaClass.simpleName}"); return@repeat }
            idle(50)
        }
        throw AssertionError("MainActivity not reached; stopped at ${current.javaClass.simpleName}, toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    fun click(d: Dialog, which: Int = DialogInterface.BUTTON_POSITIVE) {
        (d as AlertDialog).getButton(which).performClick()
        idle()
    }
}
