/*
 * Shows DialogTextViewBuilder's two-button dialog, its back-proof dialog and setChoiceDialog in a
 * Robolectric activity, pressing buttons and items to check which callback each reaches and that
 * the dialog then closes.
 */
package com.dravetix.code.dialog

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dravetix.TestHost.click
import com.dravetix.TestHost.dialog
import com.dravetix.TestHost.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogTextViewBuilderTest {
    @Test
    fun buttonsAndChoicesReachTheirListeners() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val l = object : DialogTextViewBuilder.DialogOnClickListener {
            override fun oneClick() { calls += "one" }
            override fun twoClick() { calls += "two" }
        }
        // The positive button maps to oneClick and the negative to twoClick; a new dialog is built
        // on each pass because each click leaves none showing.
        for (which in listOf(BUTTON_POSITIVE, BUTTON_NEGATIVE)) {
            DialogTextViewBuilder.Builder(a, "t", "c", "exit").twoButton("cancel").listener(l).build(true)
            click(dialog()!!, which)
        }
        assertEquals(listOf("one", "two"), calls)
        assertNull(dialog())
        val countdown = DialogTextViewBuilder.Builder(a, "t", "3", "").contentSize(40).build(false)
        val d = dialog() as AlertDialog
        // This dialog ignores the back press; only dismissDialog on the returned object closes it.
        d.onBackPressed()
        assertEquals(true, d.isShowing)
        countdown.dismissDialog()
        assertEquals(false, d.isShowing)
        // Clicking item 1 passes its index and text to the listener, which records them as
        // "1delete".
        DialogTextViewBuilder.setChoiceDialog(a, "", arrayOf("export", "delete")) { _, i, s -> calls += "$i$s" }
        (dialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        idle()
        assertEquals("1delete", calls.last())
        assertNull(dialog())
    }
}
