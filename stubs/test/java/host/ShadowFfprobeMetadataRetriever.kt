// Plain stand-in for the device/host under Robolectric: a MediaMetadataRetriever that reads a real
// file's duration, size and tracks through Debian's ffprobe, and its frames through ffmpeg.
package host

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/**
 * Unlike Robolectric's own shadow, which answers only metadata that a test registered for a
 * source, this one fills that table by running ffprobe on the real file and decodes frames with
 * ffmpeg. A path that ffprobe cannot read throws IllegalArgumentException.
 */
@Implements(MediaMetadataRetriever::class)
class ShadowFfprobeMetadataRetriever : ShadowMediaMetadataRetriever() {
    private var path: String? = null

    /** Like a device, a path that isn't a readable media file is refused. */
    @Implementation
    override fun setDataSource(path: String) {
        val out = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type,width,height:stream_side_data=rotation", "-of", "json", path)
            ?: throw IllegalArgumentException("setDataSource failed: $path")
        val json = JSONObject(String(out))
        val streams = json.optJSONArray("streams")
        val types = (0 until (streams?.length() ?: 0)).map { streams!!.getJSONObject(it) }
        val video = types.firstOrNull { it.optString("codec_type") == "video" }
        val audio = types.any { it.optString("codec_type") == "audio" }
        val seconds = json.optJSONObject("format")?.optString("duration")?.toDoubleOrNull()
        val values = mapOf(
            MediaMetadataRetriever.METADATA_KEY_DURATION to seconds?.let { Math.round(it * 1000).toString() },
            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO to video?.let { "yes" },
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to video?.optInt("width")?.toString(),
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to video?.optInt("height")?.toString(),
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to video?.let {
                Math.floorMod(it.optJSONArray("side_data_list")?.optJSONObject(0)?.optInt("rotation") ?: 0, 360).toString() },
            MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO to if (audio) "yes" else null
        )
        values.forEach { (key, value) -> addMetadata(path, key, value) }
        this.path = path
        super.setDataSource(path)
    }

    @Implementation
    override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? {
        val at = "%.3f".format(java.util.Locale.ROOT, maxOf(0L, timeUs) / 1e6)
        val png = run("ffmpeg", "-v", "error", "-ss", at, "-i", path ?: return null,
            "-frames:v", "1", "-f", "image2pipe", "-vcodec", "png", "-") ?: return null
        return BitmapFactory.decodeByteArray(png, 0, png.size)
    }

    /** Runs a tool; its standard output, or null when it fails. */
    private fun run(vararg cmd: String): ByteArray? {
        val proc = ProcessBuilder(*cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val out = proc.inputStream.readBytes()
        return if (proc.waitFor() == 0 && out.isNotEmpty()) out else null
    }
}
