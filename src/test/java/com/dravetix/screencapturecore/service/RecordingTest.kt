/*
 * Runs recording end to end under Robolectric. Each test starts a fresh process, reaches
 * MainActivity through TestHost.startApp, then answers as the system would: it builds the services
 * the app asked for, replies to the consent and overlay-settings requests, and advances the looper
 * clock. Results are checked in the UI, the preferences, the Room table and, through ffprobe, the
 * written file.
 */
package com.dravetix.screencapturecore.service

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.view.View
import android.view.WindowManager.LayoutParams
import android.view.WindowManagerGlobal
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dravetix.TestHost
import com.dravetix.TestHost.app
import com.dravetix.TestHost.idle
import com.dravetix.TestHost.until
import com.dravetix.code.utils.PathUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.database.ScreenCaptureDatabase
import com.dravetix.screencapturecore.ui.MainActivity
import com.dravetix.screencapturecore.ui.MyRecordVideosFragment
import com.dravetix.screencapturecore.ui.RecordFragment
import com.dravetix.screencapturecore.ui.ScreenshotFragment
import com.dravetix.screencapturecore.utils.PrefUtils
import java.io.DataInputStream
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** Builds the next service the app started of [cls] (the host starts services only when told). */
internal fun <T : Service> svc(cls: Class<T>): T {
    // nextStartedService pops one intent per call; intents for other services are skipped, and
    // first() throws when none for cls is queued.
    val i = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == cls.name }
    // startCommand passes flags 0 and start id 1; idle() then runs whatever the start set going on
    // the main looper.
    return Robolectric.buildService(cls, i).create().startCommand(0, 1).get().also { idle() }
}

/** The user accepts MainActivity's screen-capture consent; the service starts with the grant. */
internal fun consent(main: MainActivity): ScreenRecordService {
    // Granting RECORD_AUDIO first means no microphone question follows the consent result.
    shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
    // Answers MainActivity's consent request, started for a result, with RESULT_OK.
    shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
    return svc(ScreenRecordService::class.java)
}

internal inline fun <reified T> frag(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<T>().first()

/**
 * Moves the main looper clock forward n seconds, running the messages that fall due, such as each
 * second's timer tick.
 */
internal fun sec(n: Long) = ShadowLooper.idleMainLooper(n, TimeUnit.SECONDS)

/** A view of the overlay windows (float handle, tool panel). */
internal fun overlay(id: Int): View? = WindowManagerGlobal.getInstance().windowViews
    .filter { (it.layoutParams as LayoutParams).type == LayoutParams.TYPE_APPLICATION_OVERLAY }
    .firstNotNullOfOrNull { it.findViewById<View>(id) }

/** The record tab's one float-window alert at start: "go to settings", the overlay is granted there. */
internal fun floatOn(main: MainActivity, grant: Boolean = true) {
    val alert = ShadowDialog.getShownDialogs().single { it is AlertDialog } as AlertDialog
    alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
    // Skips other queued starts until the overlay settings request.
    val req = generateSequence { shadowOf(main).nextStartedActivityForResult }
        .first { it.intent.action == android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION }
    // The overlay flag is set before the result arrives; grant = false plays a user who returns
    // without enabling it.
    ShadowSettings.setCanDrawOverlays(grant)
    shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, null)
    sec(1)
    if (grant) svc(HandleFloatWindowService::class.java)
}

internal fun rows() = ArrayList<com.dravetix.screencapturecore.database.ScreenRecordBean>().also {
    // Room rejects queries on the main thread, so findAll runs on a joined worker thread; a null
    // result counts as empty.
    Thread { it += ScreenCaptureDatabase.instance().screenRecordDao().findAll().orEmpty() }.apply { start(); join() }
}

/** Each test is a new process: not logged in, not recording, new event bus, ARouter not yet holding an app. */
abstract class NewProcess {
    @Before fun up() {
        TestHost.newProcess()
    }

    /**
     * JUnit runs this even after a failed test, so no recording flag or activity carries into the
     * next test.
     */
    @After fun down() {
        TestHost.endProcess()
    }
}

@RunWith(RobolectricTestRunner::class)
class RecordingTest : NewProcess() {

    private fun RecordFragment.time() = viewBinding.tvRecordingTime.text.toString()

    @Test
    fun settingsSurviveLeavingTheTab() {
        val main = TestHost.startApp()
        val old = frag<RecordFragment>(main).viewBinding
        old.run { rbHighQuality.performClick(); rbRecordHorizontal.performClick(); rlEnableVoice.performClick() }
        // The host draws no frames, so the pager's scroll to another tab ends only when they are run here.
        for (m in listOf(main.viewBinding.menu1, main.viewBinding.menu3)) {
            m.performClick()
            // Sixty 16 ms steps, about one second of looper time, each followed by computeScroll
            // to advance the pager's scroll.
            repeat(60) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); main.viewBinding.mViewPager.computeScroll() }
        }
        frag<RecordFragment>(main).viewBinding.run {
            assertTrue(rbHighQuality.isChecked && rbRecordHorizontal.isChecked && !rbStandardQuality.isChecked)
            // One tap on rlEnableVoice leaves its description at 关闭 after the trip through the
            // other tabs.
            assertEquals("关闭", tvEnableVoiceDesc.text)
        }
        assertEquals(RecordConstants.RECORD_QUALITY_HIGH, PrefUtils.getInt("RECORD_QUALITY", 0))
    }

    @Test
    fun floatSwitchAsksForOverlayThenShowsTheHandle() {
        val main = TestHost.startApp()
        val sw = frag<RecordFragment>(main).viewBinding.switchToggleFloatWindow
        // nextStoppedService pops the oldest stop request, so each call checks one stop of the
        // handle service.
        fun stopped() = assertEquals(HandleFloatWindowService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        floatOn(main, grant = false)
        assertEquals("未开启悬浮窗权限", ShadowToast.getTextOfLatestToast())
        assertFalse(sw.isChecked || PrefUtils.getBoolean("ENABLE_FLOAT_WINDOW", true))
        stopped()
        // With overlays already allowed, the switch starts the service directly, with no alert or
        // settings round trip.
        ShadowSettings.setCanDrawOverlays(true)
        sw.performClick()
        svc(HandleFloatWindowService::class.java)
        assertTrue(overlay(R.id.rl_record_button)!!.isShown)
        sw.performClick()
        stopped()
    }

    @Test
    fun recordButtonRecordsIntoRoomAndMyRecordings() {
        val main = TestHost.startApp()
        consent(main)
        val rec = frag<RecordFragment>(main)
        rec.viewBinding.rlRecordButton.performClick(); idle()
        val count = ShadowDialog.getLatestDialog().findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as TextView
        // Each sec(1) moves the countdown down one: 3, 2, 1.
        for (n in listOf("3", "2", "1")) { assertEquals(n, count.text); sec(1) }
        // The app then sends the user to the home screen; the sequence drains started activities
        // looking for a CATEGORY_HOME intent.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.hasCategory(Intent.CATEGORY_HOME) })
        idle()
        assertTrue(ScreenRecordService.recording.get() && rec.isRecording)
        // Each looper second adds one to the label, from 00:00:01 to 00:00:03.
        for (i in 1..3) { sec(1); assertEquals("00:00:0$i", rec.time()) }
        rec.viewBinding.buttonStop.performClick()
        val my = frag<MyRecordVideosFragment>(main)
        // The saved recording reaches My Recordings asynchronously, so the list is polled for up
        // to 20 s.
        assertTrue(until(20000) { my.dataSourceTyped.size == 1 })
        val row = rows().single()
        assertEquals(row.id, my.dataSourceTyped[0].id)
        // Three seconds recorded give a duration of 3000 ms, within 150 ms.
        assertEquals(3000.0, row.duration.toDouble(), 150.0)
        assertEquals(File(row.filePath).length(), row.fileSize)
        // 360 by 640 with the default settings, which the row labels 竖屏.
        assertEquals(360 to 640, row.width to row.height)
        idle()
        val item = my.viewBinding.recyclerview.getChildAt(0)
        assertEquals("00:03", item.findViewById<TextView>(R.id.tvDuration)!!.text)
        assertEquals("竖屏", item.findViewById<TextView>(R.id.tvOrientation)!!.text)
        assertEquals("00:00:00", rec.time())
        // Deleting the fresh recording from the list deletes its row.
        item.findViewById<View>(R.id.ivDelete)!!.performClick()
        TestHost.click(TestHost.dialog()!!)
        assertTrue(until { rows().isEmpty() })
    }

    @Test
    fun voiceOffRecordsWithoutAskingForTheMicrophone() {
        val main = TestHost.startApp()
        val rec = frag<RecordFragment>(main)
        rec.viewBinding.rlEnableVoice.performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        svc(ScreenRecordService::class.java)
        rec.viewBinding.rlRecordButton.performClick(); idle(); sec(3); idle()
        assertTrue(ScreenRecordService.recording.get() && rec.isRecording)
    }

    @Test
    fun recorderThatCannotPrepareIsRefused() {
        consent(TestHost.startApp())
        // The video_record directory is replaced by an empty file of that name, so no output file
        // can be made there and startRecord ends with the failure toast and the flag still false.
        PathUtils.getPackageDir("video_record").apply { delete(); writeText("") }
        ScreenRecordService.startRecord(app); idle()
        assertFalse(ScreenRecordService.recording.get())
        assertEquals("很抱歉，视频录制失败， 请重新录制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun toolPanelRecordsWithStoredSettingsLockedMeanwhile() {
        val main = TestHost.startApp()
        consent(main)
        val b = frag<RecordFragment>(main).viewBinding
        b.rbHighQuality.performClick(); b.rbRecordHorizontal.performClick()
        floatOn(main)
        // Tapping the handle opens the tool panel; its start button records after a plain idle,
        // with no countdown seconds run.
        overlay(R.id.rl_record_button)!!.performClick()
        overlay(R.id.ivStartRecord)!!.performClick(); idle()
        assertTrue(ScreenRecordService.recording.get())
        // During recording a quality change is refused with a toast, and the checked button stays
        // on high.
        b.rbSuperQuality.performClick(); idle()
        assertEquals("录屏过程中不能修改", ShadowToast.getTextOfLatestToast())
        assertTrue(b.rbHighQuality.isChecked && !b.rbSuperQuality.isChecked)
        sec(3)
        assertEquals("00:03", (overlay(R.id.tv_record_seconds) as TextView).text)
        overlay(R.id.rl_record_button)!!.performClick()
        overlay(R.id.ivToolStopRecord)!!.performClick()
        assertTrue(until(20000) { rows().size == 1 })
        // The row keeps the choices made before recording, checked as raw width, height,
        // orientation and quality values.
        rows()[0].run { assertEquals(listOf(960, 540, 1, 1), listOf(width, height, orientation, quality)) }
    }

    @Test
    fun notificationButtonsReachTheServiceAndTooShortIsRefused() {
        val main = TestHost.startApp()
        val s = consent(main)
        fun btn(id: Int): PendingIntent {
            // Inflates the foreground notification's big view and reads the PendingIntent that
            // RemoteViews stored on the button.
            val v = shadowOf(s).lastForegroundNotification.bigContentView.apply(app, FrameLayout(app))
            val pi = v.findViewById<View>(id)!!.getTag(com.android.internal.R.id.pending_intent_tag) as PendingIntent
            val i = shadowOf(pi).savedIntent
            // Each button must send a broadcast to this package with the action
            // <package>-screenrecord.
            assertTrue(shadowOf(pi).isBroadcast && i.`package` == app.packageName && i.action == app.packageName + "-screenrecord")
            return pi
        }
        btn(R.id.btn_record).send(); idle()
        assertTrue(ScreenRecordService.recording.get())
        // The same button toggles. Stopping within about a second is refused with a toast, and
        // neither a row nor a list item appears.
        btn(R.id.btn_record).send(); idle(1000)
        assertFalse(ScreenRecordService.recording.get())
        assertEquals("视频小于1秒，请重新录制", ShadowToast.getTextOfLatestToast())
        assertTrue(rows().isEmpty() && frag<MyRecordVideosFragment>(main).dataSourceTyped.size == 0)
        btn(R.id.btn_close_floatwindow).send(); idle()
        assertFalse(PrefUtils.getBoolean("ENABLE_FLOAT_WINDOW", true))
        btn(R.id.btn_screenshot).send(); sec(1)
        // The screenshot path ends in an EditImageActivity start, polled for up to 20 s.
        assertTrue(until(20000) { shadowOf(app).nextStartedActivity?.component?.className?.endsWith("EditImageActivity") == true })
    }

    @Test
    fun microphoneRefusedAtConsentRecordsWithoutSound() {
        val main = TestHost.startApp()
        // Consent arrives without RECORD_AUDIO granted, so a microphone alert appears; its
        // negative button stores RECORD_ENABLE_VOICE false.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        TestHost.click(TestHost.dialog()!!, AlertDialog.BUTTON_NEGATIVE)
        assertFalse(PrefUtils.getBoolean("RECORD_ENABLE_VOICE", true))
        svc(ScreenRecordService::class.java)
        ScreenRecordService.startRecord(app); idle(); sec(2)
        ScreenRecordService.stopRecord(app)
        assertTrue(until(20000) { rows().size == 1 })
        // ffprobe prints one codec_type per stream; a lone "video" line means no audio track was
        // written.
        val p = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", rows()[0].filePath).start()
        assertEquals("video", p.inputStream.bufferedReader().readText().trim())
        assertFalse(rows()[0].enableVoice)
    }

    @Test
    fun toolPanelScreenshotIsSavedEditedAndListed() {
        val main = TestHost.startApp()
        consent(main)
        floatOn(main)
        overlay(R.id.rl_record_button)!!.performClick()
        overlay(R.id.ivToolScreenshot)!!.performClick(); sec(1)
        lateinit var edit: Intent
        // The intent is kept inside the poll because nextStartedActivity pops it.
        assertTrue(until(20000) { shadowOf(app).nextStartedActivity?.also { edit = it }?.component?.className?.endsWith("EditImageActivity") == true })
        val png = File(edit.getStringExtra("file_path")!!)
        assertEquals(PathUtils.getPackageDir("screenshot"), png.parentFile)
        val dm = app.resources.displayMetrics
        // A PNG's 8-byte signature and the IHDR chunk's length and type fill 16 bytes, so the next
        // two big-endian ints are width and height, which must match the display.
        DataInputStream(png.inputStream()).use { it.skipBytes(16); assertEquals(dm.widthPixels to dm.heightPixels, it.readInt() to it.readInt()) }
        val shots = frag<ScreenshotFragment>(main).viewBinding
        // The screenshot tab lists the new file asynchronously; once it does, the empty view is
        // gone.
        assertTrue(until { shots.recyclerview.adapter!!.itemCount == 1 })
        assertEquals(View.GONE, shots.emptyView.visibility)
    }
}
