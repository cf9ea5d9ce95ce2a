/*
 * Drives the app under Robolectric from its launch into the my-recordings, local-videos and GIF
 * pages of MainActivity, and checks list rows, files on disk, database rows, dialogs, toasts and
 * started intents. Each test first writes its fixtures: real media files made by an external
 * ffmpeg process, and recording rows inserted on a worker thread. Then tab starts the app, drains
 * the intents queued at start and taps a bottom menu item to bring the page forward. Row helpers
 * tap views, open the popup menu and answer AlertDialogs, and saveEdit plays the editor's side of
 * a returned result. The paid flag grants the SCREEN_CAPTURE feature on the test server before the
 * app starts, and shares are read back as ACTION_CHOOSER intents.
 */
package com.dravetix.screencapturecore.ui

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dravetix.TestHost
import com.dravetix.TestHost.app
import com.dravetix.TestHost.idle
import com.dravetix.TestHost.until
import com.dravetix.code.utils.PathUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.database.ScreenCaptureDatabase
import com.dravetix.screencapturecore.database.ScreenRecordBean
import com.dravetix.screencapturecore.event.NewGifEvent
import com.google.android.exoplayer2.Player
import com.zhihu.matisse.ui.MatisseActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** My recordings, local videos, the player and the GIF grid, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class VideoListsTest {
    /** A fresh process for each test: the app's and ARouter's statics outlive the test's application. */
    @Before fun up() {
        TestHost.newProcess()
    }
    @After fun down() {
        TestHost.endProcess()
    }

    /**
     * A getter rather than a stored value, so each read asks the current process's database, which
     * each test creates anew.
     */
    private val dao get() = ScreenCaptureDatabase.instance().screenRecordDao()
    /**
     * Runs q on a new thread and joins it, so the caller blocks until the query is done and
     * database work stays off the test's main thread; if q returns null or throws on the worker, r
     * stays null and the !! fails here.
     */
    private fun <T> db(q: () -> T): T { var r: T? = null; thread { r = q() }.join(); return r!! }
    private fun dir(name: String) = PathUtils.getPackageDir(name)
    /**
     * Returns the rows of every user, not only demo's; a null from findAll fails at the !!.
     */
    private fun rows() = db { dao.findAll()!! }

    /**
     * Writes a test-pattern clip from ffmpeg's lavfi testsrc source at the given size and 10 fps
     * for t seconds, overwriting any file there (-y), with the container chosen from the extension
     * (.mp4 or .gif); the exit code is not checked, so a failed encode only shows later as a
     * missing file or failed assertion.
     */
    private fun ff(f: File, size: String = "320x240", t: Int = 2) = f.apply {
        parentFile!!.mkdirs()
        ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=$size:rate=10", "-t", "$t", path)
            .inheritIO().start().waitFor()
    }

    private lateinit var main: MainActivity
    /**
     * paid has to be applied before startApp so the logged-in user already has the feature; item
     * animations are turned off so added and removed rows show in childCount without waiting for
     * an animation.
     */
    private fun tab(menu: Int, frag: (MainActivity) -> Fragment, paid: Boolean = false): RecyclerView {
        if (paid) TestHost.server!!.setFeatures("demo", listOf("SCREEN_CAPTURE"))
        main = TestHost.startApp()
        shares() // the screens asked for at start (capture consent, permissions) stay unanswered
        bottom(menu)
        return frag(main).requireView().findViewById<RecyclerView>(R.id.recyclerview)!!.also { it.itemAnimator = null }
    }

    /** Recordings a (older) and b of demo, one of another user; the my-recordings tab. */
    private fun recordings(paid: Boolean = false): RecyclerView {
        // createTime is i + 1, so a = 1, b = 2, x = 3; x's user "Demo" differs from "demo" only in
        // case, so a newest-first list for demo shows b then a and leaves x out.
        listOf("a", "b", "x").forEachIndexed { i, n ->
            val f = ff(File(dir("video_record"), "$n.mp4"))
            db { dao.insert(ScreenRecordBean().apply {
                userName = if (n == "x") "Demo" else "demo"; filePath = f.path; title = n; createTime = i + 1L
                width = 320; height = 240; duration = 2000; fileSize = f.length() }) }
        }
        return tab(R.id.menu2, { it.recordVideoFragment }, paid)
    }

    /** One video v in the LocalVideo dir; the local videos tab. */
    private fun locals(): RecyclerView {
        ff(File(dir("LocalVideo"), "v.mp4"))
        // check throws IllegalStateException if the single row is never bound.
        return tab(R.id.menu1, { it.localVideosFragment }).also { rv -> check(until { rv.childCount == 1 }) }
    }

    /** Taps a bottom menu item; the pager scrolls to its page as frames are drawn. */
    private fun bottom(id: Int) {
        // The click only starts the pager's scroll; the loop below advances the main looper 20 ×
        // 50 ms = 1 s and draws the decor view onto a 1x1 canvas each step, since the scroll moves
        // forward only as frames are drawn.
        main.findViewById<View>(id)!!.performClick()
        val c = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); main.window.decorView.draw(c) }
        idle()
    }
    /**
     * Reads only rows that are attached to the RecyclerView, in layout order; the tall h1600dp
     * screen of the class config lets every row of these tests be laid out at once.
     */
    private fun titles(rv: RecyclerView) = (0 until rv.childCount).map { text(rv, it, R.id.tvTitle) }
    private fun text(rv: RecyclerView, i: Int, id: Int) = rv.getChildAt(i).findViewById<TextView>(id)!!.text.toString()
    private fun tap(rv: RecyclerView, i: Int, id: Int) { rv.getChildAt(i).findViewById<View>(id)!!.performClick(); idle() }
    private fun dialog() = TestHost.dialog() as AlertDialog
    /**
     * Depth-first search in pre-order that returns the first view of class c, or null if none
     * exists.
     */
    private fun <T : View> find(v: View, c: Class<T>): T? = if (c.isInstance(v)) c.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), c) } }
    /**
     * Opens the row's popup and clicks the item-th child of its content view; the tests use item 0
     * for sharing and 3 for deleting.
     */
    private fun menu(rv: RecyclerView, i: Int, item: Int) {
        tap(rv, i, R.id.ivMenu)
        (shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(item).performClick()
        idle()
    }
    /**
     * Clicks the item-th entry in the list of the current AlertDialog, passing a null view and id
     * 0.
     */
    private fun choose(item: Int) { dialog().listView.performItemClick(null, item, 0L); idle() }
    /**
     * Drains the whole queue of started activities and keeps only the choosers, so a call also
     * discards every other intent queued up to that point.
     */
    private fun shares() = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.action == Intent.ACTION_CHOOSER }.toList()
    /**
     * The share is guarded when the buy dialog shows and, once it is dismissed, no chooser has
     * been started.
     */
    private fun assertBuyVip() {
        assertEquals("开通VIP", dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        dialog().dismiss()
        assertTrue(shares().isEmpty())
    }

    /** Hands the editor, opened on [path], a saved edit: a 640x480 3 s file. */
    private fun saveEdit(path: String) {
        // The editor has to be the next started activity and must have been opened on the row's
        // file.
        val edit = TestHost.startNext() as VideoEditActivity
        assertEquals(path, edit.intent.getStringExtra("videoPath"))
        // The edited file has a different size and length (640x480 and 3 s against 320x240 and 2
        // s), so the row's refresh can be seen.
        val new = ff(File(app.cacheDir, "temp/e.mp4"), "640x480", 3)
        edit.setResult(Activity.RESULT_OK, Intent().putExtra(VideoEditActivity.RESULT_KEY_ORIGINAL_VIDEO_PATH, path)
            .putExtra(VideoEditActivity.RESULT_KEY_NEW_VIDEO_PATH, new.path))
        edit.finish()
        // Hands the finished editor's result to the activity that started it.
        TestHost.deliverResults()
    }

    @Test fun recordingsNewestFirstAndTapPlays() {
        val rv = recordings()
        // b (createTime 2) comes before a (1), and x is hidden; the 2000 ms duration is shown as
        // "00:02".
        assertEquals(listOf("b", "a"), titles(rv))
        assertEquals(listOf("320*240", "00:02"), listOf(text(rv, 0, R.id.tvViewportSize), text(rv, 0, R.id.tvDuration)))
        // the row's image is a frame of its video
        assertTrue(until { (rv.getChildAt(0).findViewById<ImageView>(R.id.ivVideoImage)!!.drawable as? BitmapDrawable)?.bitmap?.width == 320 })
        tap(rv, 0, R.id.itemRoot)
        val i = TestHost.startNext()!!.intent
        // The tap passes the file path, title, width and height as extras to the next activity.
        assertEquals(listOf(File(dir("video_record"), "b.mp4").path, "b", 320, 240),
            listOf(i.getStringExtra("videoPath"), i.getStringExtra("title"), i.getIntExtra("width", 0), i.getIntExtra("height", 0)))
        // a's database row stays, so its tap has to find the file gone, toast and start nothing.
        File(dir("video_record"), "a.mp4").delete()
        tap(rv, 1, R.id.itemRoot)
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast())
        assertEquals(null, TestHost.startNext())
    }

    @Test fun recordingsKeptAcrossTabSwitches() {
        recordings()
        bottom(R.id.menu5) // the pager drops this page's view
        bottom(R.id.menu2)
        // The page's view is built again, and its list must still hold demo's two rows in the same
        // order.
        assertEquals(listOf("b", "a"), titles(main.recordVideoFragment.requireView().findViewById(R.id.recyclerview)!!))
    }

    @Test fun recordingRename() {
        val rv = recordings()
        tap(rv, 0, R.id.ivRemark)
        val input = find(dialog().window!!.decorView, EditText::class.java)!!
        // The remark dialog's input starts with the current title.
        assertEquals("b", input.text.toString())
        input.setText("trip")
        TestHost.click(dialog())
        // Polled because the new title reaches the list and the database asynchronously.
        assertTrue(until { titles(rv) == listOf("trip", "a") })
        assertEquals("trip", rows().first { it.filePath.endsWith("b.mp4") }.title)
    }

    @Test fun recordingCopy() {
        val rv = recordings()
        tap(rv, 1, R.id.ivCopy)
        assertTrue(until { rv.childCount == 3 })
        // The copy is the row with the highest id; it is listed first above b and a, and its file
        // has the same byte length as a's.
        val copy = rows().maxByOrNull { it.id }!!
        assertEquals(listOf(copy.title, "b", "a"), titles(rv))
        assertEquals(File(dir("video_record"), "a.mp4").length(), File(copy.filePath).length())
    }

    @Test fun recordingDeleteAfterConfirming() {
        val rv = recordings()
        tap(rv, 0, R.id.ivDelete)
        // Cancelling the first confirmation leaves everything in place; the popup's item 3 then
        // asks again, and only the positive button deletes.
        TestHost.click(dialog(), Dialog.BUTTON_NEGATIVE)
        menu(rv, 0, 3)
        assertEquals("是否要删除该视频", dialog().findViewById<TextView>(android.R.id.message)!!.text)
        TestHost.click(dialog())
        assertTrue(until { titles(rv) == listOf("a") })
        assertFalse(File(dir("video_record"), "b.mp4").exists())
        // Only b's row and file are removed; x, another user's row, stays in the table.
        assertEquals(listOf("a", "x"), rows().map { it.title })
    }

    @Test fun recordingShareNeedsVip() {
        val rv = recordings()
        // Both the share icon and the popup's item 0 must be guarded.
        tap(rv, 0, R.id.ivExport)
        assertBuyVip()
        menu(rv, 0, 0)
        assertBuyVip()
    }

    @Test fun recordingSharedByPaidUser() {
        val rv = recordings(paid = true)
        tap(rv, 0, R.id.ivExport)
        // Exactly one chooser is started, and it wraps a send intent whose stream URI ends in
        // b.mp4.
        val send = shares().single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("b.mp4", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test fun recordingFollowsSavedEdit() {
        val rv = recordings()
        val old = File(dir("video_record"), "b.mp4")
        tap(rv, 0, R.id.ivEdit)
        saveEdit(old.path)
        // After a saved edit the row takes over the new file: the old one is deleted, and size,
        // dimensions and duration come from the new file.
        assertTrue(until { text(rv, 0, R.id.tvViewportSize) == "640*480" })
        val row = rows().first { it.title == "b" }
        assertFalse(old.exists())
        assertEquals("${File(row.filePath).length()} 640*480", "${row.fileSize} ${row.width}*${row.height}")
        // The duration may differ from 3000 ms by up to 150 ms, since it is read from the encoded
        // file.
        assertEquals(3000.0, row.duration.toDouble(), 150.0)
        assertEquals("00:03", text(rv, 0, R.id.tvDuration))
        // The new file is moved into video_record rather than left in the cache's temp folder.
        assertEquals(dir("video_record"), File(row.filePath).parentFile)
    }

    @Test fun recordingKeptWhenEditLeftUnsaved() {
        val rv = recordings()
        tap(rv, 0, R.id.ivEdit)
        // Going back finishes the editor without setting a result, so the row has to keep its
        // original path.
        TestHost.startNext()!!.onBackPressed()
        TestHost.deliverResults()
        assertEquals(listOf("b", "a"), titles(rv))
        assertEquals(File(dir("video_record"), "b.mp4").path, rows().first { it.title == "b" }.filePath)
    }

    @Test fun importTwoVideosThroughThePicker() {
        // The page starts empty, so its empty view is visible.
        val rv = tab(R.id.menu1, { it.localVideosFragment })
        assertEquals(View.VISIBLE, (rv.parent as View).findViewById<View>(R.id.emptyView)!!.visibility)
        listOf("320x240", "160x120").forEachIndexed { i, size ->
            // A video in the device's media store, then 导入 and a tap on its row in the picker.
            val uri = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply { put("_display_name", "$size.mp4"); put("mime_type", "video/mp4") })!!
            // The same cache file s.mp4 is written over each round; its bytes are copied into the
            // media-store entry through the content resolver.
            app.contentResolver.openOutputStream(uri)!!.use { ff(File(app.cacheDir, "s.mp4"), size).inputStream().copyTo(it) }
            (rv.parent as View).findViewById<View>(R.id.llRight)!!.performClick()
            val list = find((TestHost.startNext() as MatisseActivity).window.decorView, ListView::class.java)!!
            // Picks the picker row whose text starts with the size, that is, the display name
            // given above.
            list.performItemClick(null, (0 until list.count).first { "${list.getItemAtPosition(it)}".startsWith(size) }, 0L)
            TestHost.deliverResults()
            assertTrue(until { rv.childCount == i + 1 })
        }
        // The later import (160*120) is listed first, and each import puts its own copy into
        // LocalVideo.
        assertEquals(listOf("160*120", "320*240"), (0..1).map { text(rv, it, R.id.tvViewportSize) })
        assertEquals(2, dir("LocalVideo").list()!!.size)
    }

    @Test fun localRemarkKeptPerFile() {
        var rv = locals()
        tap(rv, 0, R.id.ivRemark)
        find(dialog().window!!.decorView, EditText::class.java)!!.setText("holiday")
        TestHost.click(dialog())
        // The remark is shown at once, with no polling.
        assertEquals(listOf("holiday"), titles(rv))
        tap(rv, 0, R.id.ivCopy)
        assertTrue(until { rv.childCount == 2 })
        val shown = titles(rv).toSet()
        // After the copy the original sits at index 1 and still carries the remark.
        assertEquals("holiday", titles(rv)[1])
        // Starting the app again must bring back the same titles, so the remark is stored per file
        // and lasts beyond the activity.
        rv = tab(R.id.menu1, { it.localVideosFragment }) // the app started again
        assertTrue(until { rv.childCount == 2 })
        assertEquals(shown, titles(rv).toSet())
    }

    @Test fun localCopyGoesOnTop() {
        val rv = locals()
        rv.getChildAt(0).findViewById<View>(R.id.ivCopy)!!.performClick()
        // The copy is made off the main thread: the list takes it only once that is done.
        assertEquals(1, (main.localVideosFragment as LocalVideosFragment).dataSourceTyped.size)
        // The copy is the one other file in LocalVideo; its row shows the file name without
        // extension and sits above v.
        assertTrue(until { rv.childCount == 2 })
        val copy = dir("LocalVideo").listFiles()!!.single { it.name != "v.mp4" }
        assertEquals(listOf(copy.nameWithoutExtension, "v"), titles(rv))
        assertEquals(File(dir("LocalVideo"), "v.mp4").length(), copy.length())
    }

    @Test fun localDeleteAtOnceOrAfterConfirming() {
        val rv = locals()
        // The copy lands on top, so index 0 below is the copy.
        tap(rv, 0, R.id.ivCopy)
        assertTrue(until { rv.childCount == 2 })
        tap(rv, 0, R.id.ivDelete)
        // The delete icon removes the row and its file at once, with no dialog, while the popup's
        // item 3 asks first; after both, the folder is empty.
        assertEquals(listOf("v"), titles(rv))
        assertEquals(listOf("v.mp4"), dir("LocalVideo").list()!!.toList())
        menu(rv, 0, 3)
        TestHost.click(dialog())
        assertEquals(0, rv.childCount)
        assertEquals(0, dir("LocalVideo").list()!!.size)
    }

    @Test fun localShareNeedsVip() {
        val rv = locals()
        tap(rv, 0, R.id.ivExport)
        assertBuyVip()
        menu(rv, 0, 0)
        assertBuyVip()
    }

    @Test fun localSavedEditReplacesFileInPlace() {
        val rv = locals()
        tap(rv, 0, R.id.ivCopy)
        assertTrue(until { rv.childCount == 2 })
        val v = File(dir("LocalVideo"), "v.mp4")
        // Index 1 is the original v, below the copy.
        tap(rv, 1, R.id.ivEdit)
        saveEdit(v.path)
        assertTrue(until { text(rv, 1, R.id.tvViewportSize) == "640*480" })
        // The original file is replaced: v.mp4 is gone, row 1 shows the new 640*480 and 00:03, and
        // the copy in row 0 keeps 320*240.
        assertFalse(v.exists())
        assertEquals(listOf("320*240", "00:03"), listOf(text(rv, 0, R.id.tvViewportSize), text(rv, 1, R.id.tvDuration)))
        // Row 1's title has to match the file whose name sorts last in LocalVideo.
        assertEquals(File(dir("LocalVideo").listFiles()!!.maxOf { it.name }).nameWithoutExtension, titles(rv)[1])
    }

    @Test fun playerPlaysTheFileOrFinishesWithoutIt() {
        val rv = locals()
        tap(rv, 0, R.id.itemRoot)
        val play = TestHost.startNext() as PlayVideoActivity
        // The player's title is the file name without extension, and it asks for landscape.
        assertEquals(listOf<Any>("v", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE), listOf(play.title, play.requestedOrientation))
        val player = play.viewBinding.playerView.player!!
        // Advances the looper 100 ms per poll until the player is ready; the 2 s clip's duration
        // may differ by 100 ms.
        assertTrue(until { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); player.playbackState == Player.STATE_READY })
        assertEquals(2000.0, player.duration.toDouble(), 100.0)
        File(dir("LocalVideo"), "v.mp4").delete()
        tap(rv, 0, R.id.itemRoot)
        // Without the file, the player activity finishes at once and toasts.
        assertTrue(TestHost.startNext()!!.isFinishing)
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast())
    }

    private fun gifs(paid: Boolean = false): RecyclerView {
        // Two 64x48 one-second GIFs whose names sort in order; the grid is expected to put the
        // later name first.
        listOf("20240101", "20240102").forEach { ff(File(dir("gif"), "$it.gif"), "64x48", 1) }
        return tab(R.id.menu5, { it.gifFragment }, paid)
    }
    /**
     * Index of the named file in the fragment's data, or -1 when it is absent.
     */
    private fun gifAt(name: String) = (main.gifFragment as GifListFragment)
        .datasourceTyped.indexOfFirst { it.name == name }

    @Test fun gifGridNewestFirstAndNewGifOnTop() {
        val rv = gifs()
        assertEquals(listOf(2, 0, 1), listOf(rv.childCount, gifAt("20240102.gif"), gifAt("20240101.gif")))
        // A NewGifEvent carrying a new file must put it at index 0.
        EventBus.getDefault().post(NewGifEvent(ff(File(dir("gif"), "20240103.gif"), "64x48", 1)))
        assertTrue(until { rv.childCount == 3 })
        assertEquals(0, gifAt("20240103.gif"))
    }

    @Test fun gifGridEmptyWhenItsFolderCannotBeListed() {
        // Replaces the gif folder with an empty plain file, so listing it gives no entries and the
        // grid must show its empty view.
        dir("gif").apply { delete(); writeText("") }
        val rv = tab(R.id.menu5, { it.gifFragment })
        assertEquals(View.VISIBLE, (rv.parent as View).findViewById<View>(R.id.emptyView)!!.visibility)
    }

    @Test fun gifDeleteAfterConfirmingUntilEmpty() {
        val rv = gifs()
        // Each round taps the first cell, picks entry 1 (delete) and confirms; childCount drops by
        // one with no waiting, so the removal is done on the spot.
        for (n in 2 downTo 1) {
            rv.getChildAt(0).performClick(); idle()
            choose(1)
            assertEquals("是否要删除该Gif图片", dialog().findViewById<TextView>(android.R.id.message)!!.text)
            TestHost.click(dialog())
            assertEquals(n - 1, rv.childCount)
        }
        assertEquals(0, dir("gif").list()!!.size)
        assertEquals(View.VISIBLE, (rv.parent as View).findViewById<View>(R.id.emptyView)!!.visibility)
    }

    @Test fun gifExportNeedsVip() {
        val rv = gifs()
        rv.getChildAt(0).performClick(); idle()
        // Entry 0 of the cell's dialog is export, which is guarded.
        choose(0)
        assertBuyVip()
    }

    @Test fun gifExportedByPaidUser() {
        val rv = gifs(paid = true)
        rv.getChildAt(0).performClick(); idle()
        choose(0)
        val send = shares().single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared file is the first cell, the GIF whose name sorts last.
        assertEquals("20240102.gif", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }
}
