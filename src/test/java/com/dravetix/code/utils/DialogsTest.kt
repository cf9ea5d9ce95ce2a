/*
 * Checks DialogUtils' confirm, edit-text and loading dialogs and PermissionRequest against a fresh
 * AppCompatActivity for each test, clicking buttons through TestHost and answering permission
 * requests as the user would. The shared calls list records callback order, so each assertion
 * checks both which callbacks ran and which did not.
 */
package com.dravetix.code.utils

import android.Manifest.permission.RECORD_AUDIO
import android.content.DialogInterface.BUTTON_NEGATIVE
import androidx.appcompat.app.AppCompatActivity
import com.dravetix.TestHost
import com.dravetix.TestHost.click
import com.dravetix.TestHost.dialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private lateinit var a: AppCompatActivity
    private val calls = mutableListOf<String>()

    @Before fun up() { a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Test
    fun confirmEditAndLoadingDialogsCallTheirListeners() {
        DialogUtils.showConfirm(a, "t", "m", "ok", { d, _ -> calls += "pos"; d.dismiss() }, "no", { _, _ -> calls += "neg" })
        click(dialog()!!)
        DialogUtils.showConfirm(a, "t", "m", "ok", { _, _ -> calls += "pos" }, "no", { _, _ -> calls += "neg" })
        click(dialog()!!, BUTTON_NEGATIVE)
        // The short showConfirm forms take one listener; a negative click on the titled form runs
        // nothing, which is why "two" is absent from the expected list.
        DialogUtils.showConfirm(a, "m") { _, _ -> calls += "one" }
        click(dialog()!!)
        DialogUtils.showConfirm(a, "t", "m") { _, _ -> calls += "two" }
        click(dialog()!!, BUTTON_NEGATIVE)
        // The text passed in has spaces around it; the listener receives it trimmed.
        DialogUtils.showEditTextDialog(a, "t", "  new name ", "save", object : DialogUtils.EditTextDialogListener {
            override fun onOkClick(dialog: android.content.DialogInterface, text: String) { calls += text }
        })
        click(dialog()!!)
        assertEquals(listOf("pos", "neg", "one", "new name"), calls)
        assertNull(dialog())
        // Both calls come from a joined worker thread, and idle() then runs the main looper so the
        // dialog can show and then hide.
        Thread { DialogUtils.showLoading(a, "t", "loading", false) }.apply { start(); join() }
        TestHost.idle()
        val loading = dialog()!!
        Thread { DialogUtils.hideLoading() }.apply { start(); join() }
        TestHost.idle()
        assertEquals(false, loading.isShowing)
    }

    @Test
    fun permissionRequestCallsSuccessOrCancel() {
        fun req(x: AppCompatActivity) = PermissionRequest(x, arrayListOf(RECORD_AUDIO), "t", "why")
            .setSuccessCallback { calls += "ok" }.setCancelCallback { calls += "cancel" }
        req(a).requestPermissionAfterAlert()
        // Declining the explanatory alert calls the cancel callback without any system request.
        click(dialog()!!, BUTTON_NEGATIVE)
        assertEquals(listOf("cancel"), calls)
        req(a).requestPermissionAfterAlert()
        click(dialog()!!)
        // Accepting the alert adds no call yet; the host's denial then gives the second cancel.
        assertEquals(1, calls.size)
        TestHost.answerPermissions(a, false)
        assertEquals(listOf("cancel", "cancel"), calls)
        // The host answers with onRequestPermissionsResult, which leaves an Activity refusing a second request.
        val b = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        req(b).requestPermission()
        TestHost.answerPermissions(b, true)
        assertEquals(listOf("cancel", "cancel", "ok"), calls)
        // RECORD_AUDIO is now granted, so no alert appears and success runs at once.
        req(b).requestPermissionAfterAlert()
        assertNull(dialog())
        assertEquals(listOf("cancel", "cancel", "ok", "ok"), calls)
    }
}
