/*
 * Checks that an unpaid user who taps share or the editor's cut button gets the buy dialog and
 * nothing starts, while a paid user runs both and sees the feature named on the settings screen.
 * recordingRow sets up every test: it encodes a one-second 160x120 clip with ffmpeg, inserts
 * demo's row on a worker thread, starts the app, lays the list out until row 0 has a holder, and
 * drains the intents queued at start. The paid test grants SCREEN_CAPTURE on the test server
 * before recordingRow, so the app starts with the feature.
 */
package com.dravetix.screencapturecore.utils

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.R as AR
import com.dravetix.TestHost
import com.dravetix.screencapturecore.database.ScreenCaptureDatabase
import com.dravetix.screencapturecore.database.ScreenRecordBean
import com.dravetix.screencapturecore.ui.MyRecordVideosFragment
import com.dravetix.screencapturecore.ui.RecordFragment
import com.dravetix.screencapturecore.ui.SettingActivity
import com.dravetix.screencapturecore.ui.VideoCutActivity
import com.dravetix.screencapturecore.ui.VideoEditActivity
import com.dravetix.screencapturecore.ui.viewholder.VideoRecordViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The VIP check on the share button and the edit tools of a recording in "my recordings". */
@RunWith(RobolectricTestRunner::class)
class VipCheckTest {
    @Before
    fun setUp() {
        TestHost.newProcess()
    }

    @After
    fun tearDown() {
        TestHost.endProcess()
    }

    /** A recording of demo's on file, then the app from its start; returns the row in "my recordings". */
    private fun recordingRow(): VideoRecordViewHolder {
        val f = File(TestHost.app.cacheDir, "rec.mp4")
        // Output and errors are merged into one stream and read to the end before waitFor, so
        // ffmpeg cannot stall on a full pipe.
        ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "1",
            "-pix_fmt", "yuv420p", f.path).redirectErrorStream(true).start().apply { inputStream.readBytes() }.waitFor()
        val bean = ScreenRecordBean().apply { userName = "demo"; filePath = f.path; title = "rec" }
        // The insert runs on its own thread and is joined before the app starts, so the row exists
        // when the list loads.
        Thread { ScreenCaptureDatabase.instance().screenRecordDao().insert(bean) }.apply { start(); join() }
        val main = TestHost.startApp()
        val rv = main.supportFragmentManager.fragments.filterIsInstance<MyRecordVideosFragment>()[0]
            .viewBinding.recyclerview
        // Each poll measures and lays out the list itself at exactly 480x800 px, so its rows get
        // bound without a drawn window, until position 0 has a holder.
        assertTrue(TestHost.until {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 480, 800)
            rv.findViewHolderForAdapterPosition(0) != null
        })
        while (next() != null) Unit // the main screen's own asks (screen capture consent)
        return rv.findViewHolderForAdapterPosition(0) as VideoRecordViewHolder
    }

    /**
     * True only if the current dialog is an AlertDialog with that title; any missing link in the
     * chain gives false.
     */
    private fun buyDialogShown() =
        (TestHost.dialog() as? AlertDialog)?.findViewById<android.widget.TextView>(AR.id.alertTitle)?.text == "开通VIP"

    private fun next(): Intent? = shadowOf(TestHost.app).nextStartedActivity

    @Test
    fun unpaidTapOnGuardedActionOffersVipAndDoesNotRun() {
        val row = recordingRow()
        row.ivExport.performClick()
        TestHost.idle()
        assertTrue(buyDialogShown())
        // No activity started, so the guarded share did not run; the negative button then closes
        // the dialog.
        assertNull(next())
        TestHost.click(TestHost.dialog()!!, android.content.DialogInterface.BUTTON_NEGATIVE)
        row.ivEdit.performClick()
        // Opening the editor itself is not guarded; its cut button is, and shows the same dialog.
        val edit = TestHost.startNext() as VideoEditActivity
        edit.viewBinding.btnCut.performClick()
        TestHost.idle()
        assertTrue(buyDialogShown())
        assertNull(next())
        assertFalse(VipUtils.isFreeOrVip())
    }

    @Test
    fun paidUserRunsGuardedActionsAndSeesVipLabel() {
        TestHost.server!!.setFeatures("demo", listOf("SCREEN_CAPTURE"))
        val row = recordingRow()
        row.ivExport.performClick()
        // The paid user's share starts a chooser at once, and cut opens VideoCutActivity.
        assertEquals(Intent.ACTION_CHOOSER, next()!!.action)
        row.ivEdit.performClick()
        val edit = TestHost.startNext() as VideoEditActivity
        edit.viewBinding.btnCut.performClick()
        assertEquals(VideoCutActivity::class.java.name, next()!!.component!!.className)
        assertFalse(buyDialogShown())
        // TestHost.started holds activity controllers; get() yields the activity, and the first
        // MainActivity among them is used.
        val main = TestHost.started.map { it.get() }.filterIsInstance<com.dravetix.screencapturecore.ui.MainActivity>()[0]
        main.supportFragmentManager.fragments.filterIsInstance<RecordFragment>()[0].viewBinding.llReturn.performClick()
        val s = TestHost.startNext() as SettingActivity
        // Settings shows the granted feature name, and its buy row is hidden.
        assertEquals("VIP用户(SCREEN_CAPTURE)", s.viewBinding.tvVipInfo.text.toString())
        assertEquals(View.GONE, s.viewBinding.rlBuyVip.visibility)
    }
}
