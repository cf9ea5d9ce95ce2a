/*
 * End-to-end Robolectric tests of the video editor hub and its tool screens, with real ffmpeg and
 * ffprobe processes found on PATH creating input clips and measuring outputs. openHub seeds a
 * recording row, starts the app and taps that row's edit button. tool opens a tool from the hub,
 * and save and saveInto press the save menu item and check that the hub adopted the tool's file
 * and reloaded its player. Outputs are judged by duration within 0.15 s, presence of an audio
 * stream, volumedetect loudness windows and first-frame brightness, with long work awaited by
 * polling.
 */
package com.dravetix.screencapturecore.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.dravetix.TestHost
import com.dravetix.TestHost.until
import com.dravetix.code.utils.PathUtils
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.database.ScreenCaptureDatabase
import com.dravetix.screencapturecore.database.ScreenRecordBean
import com.dravetix.screencapturecore.event.NewGifEvent
import com.dravetix.screencapturecore.utils.ZiMu
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.concurrent.thread

/** The editor hub and its tools, from a recording row's edit button, checked with ffprobe. */
@RunWith(RobolectricTestRunner::class)
class VideoEditTest {
    /**
     * Set by openHub; reading it before openHub throws because it is lateinit.
     */
    private lateinit var main: MainActivity

    @Before fun setUp() {
        TestHost.newProcess()
    }
    @After fun tearDown() {
        TestHost.endProcess()
    }

    /** ffmpeg may be slow on a busy machine. */
    private fun wait(cond: () -> Boolean) = assertTrue(until(120000, cond))

    /**
     * Merges stderr into stdout, so ffmpeg's messages and volumedetect's report are returned and
     * used as the failure message. Output is read fully before waitFor, and any nonzero exit fails
     * the test.
     */
    private fun run(vararg cmd: String): String {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        assertEquals(out, 0, p.waitFor())
        return out
    }

    /** A clip made for the run: testsrc fading in over 2 s at 10 fps, with [audio] (a lavfi source). */
    private fun video(f: File, secs: Int = 5, audio: String = SINE): String {
        // The fade covers frames 0 to 20, which at rate 10 is the first 2 s. -t caps both inputs
        // at secs, and the clip is encoded as H.264 yuv420p with AAC audio.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10,fade=in:0:20", "-f", "lavfi", "-i", audio,
            "-t", "$secs", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", f.absolutePath)
        return f.absolutePath
    }

    /**
     * JSON with the container duration, plus type, frame rate and duration for each stream.
     */
    private fun probe(path: String) = (run("ffprobe", "-v", "error", "-show_entries",
        "format=duration:stream=codec_type,r_frame_rate,duration", "-of", "json", path))
    private fun secs(path: String) = JSONObject(probe(path)).getJSONObject("format").getDouble("duration")
    /**
     * Matches the quoted codec_type value in the raw JSON text.
     */
    private fun hasAudio(path: String) = probe(path).contains("\"audio\"")
    private fun assertSecs(expected: Double, path: String) = assertEquals(expected, secs(path), 0.15)

    /** Whether the sound from [from] s on for [len] s is loud (a sine), not silence. */
    private fun loud(path: String, from: Double, len: Double = 0.8): Boolean {
        // -vn skips video and -f null discards output; only the volumedetect report in the merged
        // output is used.
        val out = run("ffmpeg", "-ss", "$from", "-t", "$len", "-i", path, "-vn", "-af", "volumedetect", "-f", "null", "-")
        // Loud means a max_volume above -30 dB; for example, a report of -3.0 counts as loud.
        return Regex("max_volume: (-?[\\d.]+)").find(out)!!.groupValues[1].toDouble() > -30
    }

    /** Mean grey level of the first frame: the clips fade in from black, so a dark start is the forward order. */
    private fun firstFrameBright(path: String): Boolean {
        // Scales the first frame to 8x8 grey, giving 64 raw bytes on stdout.
        val p = ProcessBuilder("ffmpeg", "-v", "error", "-i", path, "-vf", "scale=8:8", "-pix_fmt", "gray",
            "-frames:v", "1", "-f", "rawvideo", "-").start()
        val px = p.inputStream.readBytes().also { p.waitFor() }
        // Kotlin bytes are signed, so and 255 restores 0..255 before averaging. Above 50 counts as
        // bright.
        return px.map { it.toInt() and 255 }.average() > 50
    }

    /** Marks demo paid (or not), puts a clip in a recording row, starts the app and taps the row's edit button. */
    private fun openHub(paid: Boolean = true, secs: Int = 5, audio: String = SINE): VideoEditActivity {
        // Paid means the fake server grants demo the SCREEN_CAPTURE feature. Unpaid leaves the
        // server's default.
        if (paid) TestHost.server!!.setFeatures("demo", listOf("SCREEN_CAPTURE"))
        val path = video(PathUtils.newPackageDirFile("video_record", ".mp4"), secs, audio)
        // The insert runs on a separate thread and is joined before the app starts, so the row is
        // in the database when the list loads.
        thread {
            ScreenCaptureDatabase.instance().screenRecordDao().insert(ScreenRecordBean().apply {
                userName = "demo"; filePath = path; title = "clip"; createTime = 1
            })
        }.join()
        main = TestHost.startApp()
        val rv = main.recordVideoFragment.view!!.findViewById<RecyclerView>(R.id.recyclerview)!!
        // Waits for the first laid-out row before reaching its edit button.
        wait { rv.childCount > 0 }
        rv.getChildAt(0).findViewById<View>(R.id.ivEdit)!!.performClick()
        return TestHost.startNext() as VideoEditActivity
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun Activity.click(id: Int) = v<View>(id).performClick()
    /**
     * With id 0 the whole row is clicked; otherwise the child view with that id is clicked.
     */
    private fun RecyclerView.clickRow(i: Int, id: Int = 0) =
        getChildAt(i).let { if (id == 0) it else it.findViewById<View>(id)!! }.performClick()

    /** Opens a tool with the hub's button or, given [item], with its tool list item. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> tool(hub: VideoEditActivity, button: Int, item: Int = -1): T {
        // When item is given, button is ignored; callers pass 0 there.
        if (item < 0) hub.click(button) else hub.v<RecyclerView>(R.id.rlButton).clickRow(item)
        return TestHost.startNext() as T
    }

    private fun save(a: Activity) {
        // Sends the save item straight to onOptionsItemSelected, then deliverResults hands any set
        // result back to the hub.
        a.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        TestHost.deliverResults()
    }

    /** Saves [a] as the user would and checks the hub took its file and reloaded the preview. */
    private fun saveInto(hub: VideoEditActivity, a: Activity, path: String) {
        save(a)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(path, hub.viewModel.currentVideoPath.value)
        TestHost.idle()
        // After idle, the player's current item must point at the new file.
        assertEquals(path, hub.player.currentMediaItem!!.playbackProperties!!.uri.path)
    }

    private fun press(which: Int = BUTTON_POSITIVE) {
        // Tools show either framework or AppCompat AlertDialogs, so both kinds are handled. The
        // default is the positive button.
        val d = TestHost.dialog()!!
        (if (d is android.app.AlertDialog) d.getButton(which)
        else (d as androidx.appcompat.app.AlertDialog).getButton(which)).performClick()
        TestHost.idle()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Lets the debounce time of the screens' buttons pass. */
    private fun later() = ShadowLooper.idleMainLooper(1, SECONDS)

    @Test
    fun hubMuteSaveAndBack() {
        val hub = openHub()
        val original = hub.viewModel.originalVideoPath!!
        hub.click(R.id.btn_mute)
        press()
        wait { hub.viewModel.hasChanged() }
        val muted = hub.viewModel.currentVideoPath.value!!
        assertEquals("静音成功", toast())
        assertFalse(hasAudio(muted))
        assertSecs(5.0, muted)
        TestHost.idle()
        assertEquals(muted, hub.player.currentMediaItem!!.playbackProperties!!.uri.path)

        hub.onBackPressed()
        press(BUTTON_NEGATIVE)
        assertFalse(hub.isFinishing)
        save(hub)
        val result = shadowOf(hub).resultIntent
        assertEquals(original, result.getStringExtra(VideoEditActivity.RESULT_KEY_ORIGINAL_VIDEO_PATH))
        assertEquals(muted, result.getStringExtra(VideoEditActivity.RESULT_KEY_NEW_VIDEO_PATH))
        // The recording row follows the edited file.
        var shown = original
        wait {
            (main.recordVideoFragment as MyRecordVideosFragment).dataSourceTyped.indexOfFirst { shown = it.filePath; true }
            shown != original
        }
        assertFalse(File(original).exists())
        assertFalse(hasAudio(shown))
    }

    @Test
    fun unpaidGetsBuyVipDialog() {
        val hub = openHub(paid = false)
        hub.click(R.id.btn_cut)
        assertTrue(TestHost.describe(TestHost.dialog()!!).contains("开通VIP"))
        press(BUTTON_NEGATIVE)
        hub.v<RecyclerView>(R.id.rlButton).clickRow(1)
        assertTrue(TestHost.describe(TestHost.dialog()!!).contains("开通VIP"))
        val app = TestHost.app
        // Drains every queued started-activity intent; none may target this app's package.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.packageName == app.packageName })
        press(BUTTON_NEGATIVE)
        save(hub)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(hub).resultCode)
        assertNull(shadowOf(hub).resultIntent)
    }

    @Test
    fun cut() {
        val hub = openHub()
        var cut = tool<VideoCutActivity>(hub, R.id.btn_cut)
        save(cut)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cut).resultCode)
        assertFalse(hub.viewModel.hasChanged())

        cut = tool(hub, 0, item = 0)
        val max = cut.SEEKBAR_MAX_VALUE
        val bar = cut.v<CrystalRangeSeekbar>(R.id.rangeSeekbar)
        bar.setMinStartValue(max / 5); bar.setMaxStartValue(max * 4 / 5); bar.apply()
        cut.click(R.id.btn_cut)
        // Waits until the tool's current file differs from its input.
        wait { cut.currentVideoPath != cut.videoPath }
        assertEquals("剪切成功", toast())
        val first = cut.currentVideoPath
        assertSecs(3.0, first)
        // A second cut works on the first one's file.
        bar.setMinStartValue(0f); bar.setMaxStartValue(max * 2 / 3); bar.apply()
        cut.click(R.id.btn_cut)
        wait { cut.currentVideoPath != first }
        assertSecs(2.0, cut.currentVideoPath)
        saveInto(hub, cut, cut.currentVideoPath)
    }

    @Test
    fun splice() {
        val hub = openHub()
        val other = File(video(PathUtils.newPackageDirFile("LocalVideo", ".mp4"), 3))
        val sp = tool<VideoSpliceActivity>(hub, R.id.btn_splice_video)
        sp.click(R.id.btn_mix_music)
        assertEquals("请先导入要拼接的视频", toast())
        sp.click(R.id.btn_import_localvideo)
        val list = (TestHost.dialog() as android.app.AlertDialog).listView
        val i = (0 until list.count).first { list.adapter.getItem(it) == other.name }
        list.performItemClick(null, i, 0)
        TestHost.idle()
        sp.click(R.id.btn_mix_music)
        wait { sp.viewModel.hasChanged() }
        val joined = sp.viewModel.currentVideoPath.value!!
        assertSecs(8.0, joined)
        assertTrue(hasAudio(joined))
        saveInto(hub, sp, joined)
    }

    @Test
    fun changeSpeed() {
        val hub = openHub()
        val sp = tool<VideoChangeSpeedActivity>(hub, R.id.btn_change_speed)
        sp.click(R.id.btn_generate)
        assertEquals("请选择速率", toast())
        sp.click(R.id.rb_rate4)
        // Lets the button debounce pass so the second generate tap is accepted.
        later()
        sp.click(R.id.btn_generate)
        wait { sp.viewModel.hasChanged() }
        val fast = sp.viewModel.currentVideoPath.value!!
        assertSecs(2.5, fast)
        assertTrue(probe(fast).contains("\"30/1\""))
        val streams = JSONObject(probe(fast)).getJSONArray("streams")
        for (s in 0 until streams.length()) assertEquals(2.5, streams.getJSONObject(s).getDouble("duration"), 0.15)
        saveInto(hub, sp, fast)
    }

    @Test
    fun reverse() {
        // Silent for the first second, then a tone: reversing the sound moves the silence to the end.
        val hub = openHub(audio = "aevalsrc=if(lt(t\\,1)\\,0\\,sin(880*PI*t))")
        hub.click(R.id.btn_backrun)
        press() // video only
        wait { hub.viewModel.hasChanged() }
        val once = hub.viewModel.currentVideoPath.value!!
        assertEquals("倒放成功", toast())
        assertTrue(firstFrameBright(once))
        assertFalse(loud(once, 0.0))
        hub.v<RecyclerView>(R.id.rlButton).clickRow(3)
        press(BUTTON_NEGATIVE) // video and audio
        wait { hub.viewModel.currentVideoPath.value != once }
        val twice = hub.viewModel.currentVideoPath.value!!
        assertFalse(firstFrameBright(twice))
        assertTrue(loud(twice, 0.0))
        assertFalse(loud(twice, 4.1))
    }

    @Test
    fun addMusic() {
        // A 1 s clip with a 1 kHz tone serves as the music file.
        val music = video(File(TestHost.app.cacheDir, "tone.mp4"), 1, "sine=frequency=1000")
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(p).apply { addRow(arrayOf<Any>("tone", music)) }
            override fun getType(u: Uri): String? = null
            override fun insert(u: Uri, v: ContentValues?): Uri? = null
            override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val hub = openHub()
        val am = tool<VideoAddMusicActivity>(hub, R.id.btn_add_music)
        am.click(R.id.btn_mix_music)
        assertEquals("请先导入音乐", toast())
        am.click(R.id.btn_import_music)
        val chooser = TestHost.startNext() as MediaStoreMusicsActivity
        val rv = chooser.v<RecyclerView>(R.id.recyclerview)
        wait { rv.childCount == 1 }
        rv.clickRow(0)
        TestHost.deliverResults()
        assertEquals("tone", am.selectedMusic!!.title)
        val keep = am.v<CheckBox>(R.id.cb_contains_original_audio)
        val loop = am.v<CheckBox>(R.id.cb_loop_music)
        // Three mixes, each on the last one's file: sound at 2-3 s shows the original kept or the music looped.
        for ((k, l, loudLater) in listOf(Triple(true, false, true), Triple(false, false, false), Triple(false, true, true))) {
            keep.isChecked = k; loop.isChecked = l
            val before = am.currentVideoPath
            am.click(R.id.btn_mix_music)
            wait { am.currentVideoPath != before }
            assertEquals("合成成功", toast())
            assertSecs(5.0, am.currentVideoPath)
            assertTrue(loud(am.currentVideoPath, 0.0))
            assertEquals(loudLater, loud(am.currentVideoPath, 2.0))
        }
        saveInto(hub, am, am.currentVideoPath)
    }

    @Test
    fun addVoice() {
        val hub = openHub()
        val vo = tool<VideoAddVoiceActivity>(hub, R.id.btn_add_voice)
        vo.v<CheckBox>(R.id.cb_contains_original_audio).isChecked = false
        // Without the microphone nothing records, and a later try can.
        vo.click(R.id.btn_record_audio); TestHost.idle()
        assertFalse(vo.viewModel.recording)
        assertTrue(toast(), toast().startsWith("录音失败"))
        shadowOf(TestHost.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        vo.click(R.id.btn_record_audio)
        assertTrue(vo.viewModel.recording)
        assertEquals(0f, vo.player.audioComponent!!.volume)
        ShadowLooper.idleMainLooper(2, SECONDS)
        vo.click(R.id.btn_record_audio)
        assertFalse(vo.viewModel.recording)
        wait { vo.viewModel.hasChanged() }
        val voiced = vo.viewModel.currentVideoPath.value!!
        assertEquals("配音成功", toast())
        // The 2 s voice replaced the original sound, padded with silence to the video's length.
        assertSecs(5.0, voiced)
        assertTrue(loud(voiced, 0.5))
        assertFalse(loud(voiced, 3.0))
        saveInto(hub, vo, voiced)
    }

    /**
     * Collects the gifPath of every NewGifEvent posted on the default EventBus while registered.
     */
    class GifEvents {
        val got = mutableListOf<File>()
        @Subscribe fun on(e: NewGifEvent) { got += e.gifPath }
    }

    @Test
    fun videoToGif() {
        val events = GifEvents().also { EventBus.getDefault().register(it) }
        val hub = openHub(secs = 12)
        val gif = tool<VideoToGifActivity>(hub, R.id.btn_togif)
        fun generate(): String {
            gif.click(R.id.btn_generate)
            // Waits for the preview dialog holding gifView, then takes the temp path from the
            // LiveData.
            wait { TestHost.dialog()?.findViewById<View>(R.id.gifView) != null }
            return gif.viewModel.videoToGifLiveData.value!!.data
        }
        var temp = generate()
        assertSecs(10.0, temp)
        press() // save
        val gifs = PathUtils.getPackageDir("gif").listFiles()!!
        assertEquals(1, gifs.size)
        assertEquals(listOf(gifs[0]), events.got)
        assertFalse(File(temp).exists())
        assertSecs(10.0, gifs[0].path)
        // A span under 2 s is widened to 2 s; discarding deletes the GIF.
        val bar = gif.v<CrystalRangeSeekbar>(R.id.rangeSeekbar)
        bar.setMinStartValue(gif.SEEKBAR_MAX_VALUE / 6); bar.setMaxStartValue(gif.SEEKBAR_MAX_VALUE / 5); bar.apply()
        temp = generate()
        assertSecs(2.0, temp)
        press(BUTTON_NEGATIVE)
        assertFalse(File(temp).exists())
        assertEquals(1, PathUtils.getPackageDir("gif").listFiles()!!.size)
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun captions() {
        val hub = openHub()
        val cap = tool<VideoAddWatermarkActivity>(hub, R.id.btn_add_captions)
        val bar = cap.v<CrystalRangeSeekbar>(R.id.rangeSeekbar)
        bar.setMinStartValue(cap.SEEKBAR_MAX_VALUE / 5); bar.setMaxStartValue(cap.SEEKBAR_MAX_VALUE * 2 / 5); bar.apply()
        fun add(text: String) {
            // Waits out the add button's debounce before each tap.
            later()
            cap.click(R.id.btn_add_caption)
            TestHost.dialog()!!.findViewById<EditText>(R.id.et_caption_content)!!.setText(text)
            press()
        }
        add(" ")
        assertEquals("请输入字幕内容", toast())
        assertTrue(cap.viewModel.subtitles.isEmpty())
        add("one")
        add("two")
        val z = cap.viewModel.subtitles
        assertEquals(listOf("one", "two"), z.map(ZiMu::content))
        assertEquals(1000.0, z[0].startMs.toDouble(), 30.0)
        assertEquals(2000.0, z[0].endMs.toDouble(), 60.0)
        assertEquals(z, cap.adapter.list)
        val rv = cap.v<RecyclerView>(R.id.recyclerview)
        TestHost.idle()
        rv.clickRow(0, R.id.iv_delete)
        assertEquals(listOf("two"), z.map(ZiMu::content))
        assertEquals(z, cap.adapter.list)
        cap.click(R.id.btn_generate) // empty in the first commit
        save(cap)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cap).resultCode)
        assertFalse(hub.viewModel.hasChanged())
    }

    @Test
    fun ruleFailures() {
        val path = video(File(TestHost.app.cacheDir, "a.mp4"))
        val hub = TestHost.launch(VideoEditActivity::class.java, Intent().putExtra("videoPath", path).putExtra("title", "a"))
        val vm = hub.viewModel
        vm.cutVideo(hub, path, 3, 3)
        assertEquals("请选择要保留的片段", vm.cutVideoLiveData.value!!.message)
        vm.videoToGif(hub, 2000, 1000)
        assertEquals("请选择要转换的片段", vm.videoToGifLiveData.value!!.message)
        // ffmpeg failing: the fail response is toasted and the current file stays.
        File(path).delete()
        vm.reverseVideo(hub, false)
        wait { vm.reverseVideoLiveData.value != null }
        assertFalse(vm.reverseVideoLiveData.value!!.success())
        assertTrue(toast().startsWith("处理失败"))
        assertEquals(path, vm.currentVideoPath.value)
        // listFiles returns null when the directory is missing, so the temp directory must exist.
        assertTrue(File(hub.cacheDir, "temp").listFiles()!!.isEmpty())
    }

    companion object {
        /**
         * Default audio source for clips: a 440 Hz sine.
         */
        const val SINE = "sine=frequency=440"
    }
}
