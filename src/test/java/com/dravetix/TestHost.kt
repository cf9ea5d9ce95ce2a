package com.dravetix

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import signin.SignInServer

/**
 * The host's part under Robolectric, as a phone and its user would do it: starts each activity the
 * app starts, answers runtime permission requests, idles the loopers while the app's threads work.
 */
object TestHost {
    val app get() = RuntimeEnvironment.getApplication()
    val started = mutableListOf<ActivityController<out Activity>>()
    var server: SignInServer? = null

    fun startServer(): SignInServer {
        server?.stop()
        return SignInServer().also { it.start(); server = it }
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

    /** Starts the next activity the app asked for, if any. */
    @Suppress("UNCHECKED_CAST")
    fun startNext(): Activity? {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(cls, intent)
    }

    /** Answers the last runtime permission request of [activity] as the user would. */
    fun answerPermissions(activity: Activity, grant: Boolean = true): Boolean {
        val req = shadowOf(activity).lastRequestedPermission ?: return false
        if (grant) shadowOf(app).grantPermissions(*req.requestedPermissions)
        val results = IntArray(req.requestedPermissions.size) {
            if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        shadowOf(activity).resetLastRequestedPermission()
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results)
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

    fun click(d: Dialog, which: Int = DialogInterface.BUTTON_POSITIVE) {
        (d as AlertDialog).getButton(which).performClick()
        idle()
    }
}
