// Plain stand-in for the device/host under Robolectric: a MediaRecorder that, on stop(), writes a
// real file with Debian's ffmpeg: a test pattern at the set video size and frame rate, a sine
// track when an audio source was set, lasting the clock time between start() and stop().
package host

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.SystemClock
import android.view.Surface
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

@Implements(MediaRecorder::class)
class ShadowFfmpegMediaRecorder : ShadowMediaRecorder() {
    private var audio = false
    private var startedAt = 0L

    /** As on a device, the microphone needs RECORD_AUDIO. */
    @Implementation
    override fun setAudioSource(source: Int) {
        val app = RuntimeEnvironment.getApplication()
        if (app.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw RuntimeException("setAudioSource failed.")
        }
        audio = true
        super.setAudioSource(source)
    }

    /** As on a device, only the surface is kept: the recorder's state stays as it is. */
    @Implementation
    override fun setPreviewDisplay(surface: Surface?) {}

    /** As on a device, prepare opens the output file, and fails when it can't. */
    @Implementation
    override fun prepare() {
        java.io.RandomAccessFile(outputPath, "rw").close()
        super.prepare()
    }

    @Implementation
    override fun start() {
        check(state == ShadowMediaRecorder.STATE_PREPARED) { "start called in an invalid state: $state" }
        startedAt = SystemClock.elapsedRealtime()
        super.start()
    }

    @Implementation
    override fun stop() {
        check(state == ShadowMediaRecorder.STATE_RECORDING) { "stop called in an invalid state: $state" }
        super.stop()
        val video = videoWidth > 0 && videoHeight > 0
        val seconds = maxOf(0.1, (SystemClock.elapsedRealtime() - startedAt) / 1000.0)
        val cmd = mutableListOf("ffmpeg", "-y", "-v", "error")
        if (video) cmd += listOf("-f", "lavfi", "-i", "testsrc=size=${videoWidth}x$videoHeight:rate=${videoFrameRate.takeIf { it > 0 } ?: 30}")
        if (audio) cmd += listOf("-f", "lavfi", "-i", "sine=frequency=440")
        cmd += listOf("-t", "%.3f".format(java.util.Locale.ROOT, seconds))
        if (video) cmd += listOf("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p")
        if (audio) cmd += listOf("-c:a", "aac")
        cmd += listOf("-f", when (outputFormat) {
            MediaRecorder.OutputFormat.THREE_GPP -> "3gp"
            MediaRecorder.OutputFormat.AAC_ADTS -> "adts"
            else -> "mp4"
        }, outputPath)
        val proc = ProcessBuilder(cmd).redirectErrorStream(true).start()
        val log = proc.inputStream.bufferedReader().readText()
        if (proc.waitFor() != 0 || !File(outputPath).isFile) throw RuntimeException("stop failed: $log")
    }
}
