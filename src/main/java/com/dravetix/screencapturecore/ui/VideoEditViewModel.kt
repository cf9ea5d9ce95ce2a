package com.dravetix.screencapturecore.ui

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import com.dravetix.code.base.AppExecutors
import com.dravetix.code.base.BaseViewModel
import com.dravetix.code.net.DataResponse
import com.dravetix.code.utils.DialogUtils
import com.dravetix.code.utils.PathUtils
import com.dravetix.code.utils.VideoUtils
import io.microshow.rxffmpeg.RxFFmpegInvoke

/**
 * Edits run ffmpeg on a worker thread and write a new temp file; a video result becomes
 * currentVideoPath, so hasChanged() compares it with the path the screen was opened with.
 */
open class VideoEditViewModel : BaseViewModel() {
    var originalVideoPath: String? = null
    val currentVideoPath = MutableLiveData<String>()

    val cutVideoLiveData = MutableLiveData<DataResponse<String>>()
    val changeSpeedLiveData = MutableLiveData<DataResponse<String>>()
    val reverseVideoLiveData = MutableLiveData<DataResponse<String>>()
    val muteVideoLiveData = MutableLiveData<DataResponse<String>>()
    val addMusicLiveData = MutableLiveData<DataResponse<String>>()
    val addVoiceLiveData = MutableLiveData<DataResponse<String>>()
    val videoToGifLiveData = MutableLiveData<DataResponse<String>>()
    val spliceVideoLiveData = MutableLiveData<DataResponse<String>>()

    fun hasChanged(): Boolean = currentVideoPath.value != originalVideoPath

    /** Empties the temp dir that PathUtils.newTempFile hands out, where earlier edits left their files. */
    fun clearTempFiles(ctx: Context) {
        PathUtils.newTempFile(ctx, ".tmp").parentFile?.listFiles()?.forEach { it.delete() }
    }

    fun cutVideo(act: Activity, path: String, startSec: Int, endSec: Int) {
        if (endSec <= startSec) {
            cutVideoLiveData.value = DataResponse.fail("请选择要保留的片段")
            return
        }
        // Re-encoded so the output starts and ends exactly on the span.
        ffmpeg(act, cutVideoLiveData) { listOf("-ss", "$startSec", "-i", path, "-t", "${endSec - startSec}") + ENCODE }
    }

    /** atempo takes 0.5..2, which covers the rates offered; a file without audio ignores -af. */
    fun changeSpeed(act: Activity, rate: Float) {
        val path = currentVideoPath.value!!
        ffmpeg(act, changeSpeedLiveData) {
            listOf("-i", path, "-vf", "setpts=PTS/$rate,fps=$FPS", "-af", "atempo=$rate") + ENCODE
        }
    }

    /** Without reverseAudio the audio is kept as it was. */
    fun reverseVideo(act: Activity, reverseAudio: Boolean) {
        val path = currentVideoPath.value!!
        ffmpeg(act, reverseVideoLiveData) {
            listOf("-i", path, "-vf", "reverse") + (if (reverseAudio) listOf("-af", "areverse") else listOf()) + ENCODE
        }
    }

    fun muteVideo(act: Activity) {
        val path = currentVideoPath.value!!
        ffmpeg(act, muteVideoLiveData) { listOf("-i", path, "-an", "-c:v", "copy") }
    }

    fun addMusic(act: Activity, videoPath: String, musicPath: String, videoHasAudio: Boolean, keepOriginalAudio: Boolean, loopMusic: Boolean) =
        mix(act, addMusicLiveData, videoPath, musicPath, videoHasAudio && keepOriginalAudio, loopMusic)

    fun addVoice(act: Activity, videoPath: String, voicePath: String, videoHasAudio: Boolean, keepOriginalAudio: Boolean) =
        mix(act, addVoiceLiveData, videoPath, voicePath, videoHasAudio && keepOriginalAudio, false)

    /** The output lasts as long as the video: the mix ends with the original sound, a lone track is padded with silence. */
    private fun mix(act: Activity, live: MutableLiveData<DataResponse<String>>, videoPath: String, audioPath: String, keep: Boolean, loop: Boolean) =
        ffmpeg(act, live) {
            listOf("-i", videoPath) + (if (loop) listOf("-stream_loop", "-1") else listOf()) + listOf(
                "-i", audioPath, "-filter_complex",
                if (keep) "[0:a][1:a]amix=inputs=2:duration=first[a]" else "[1:a]apad[a]",
                "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", "-shortest"
            )
        }

    fun videoToGif(act: Activity, startMs: Long, endMs: Long) {
        if (endMs <= startMs) {
            videoToGifLiveData.value = DataResponse.fail("请选择要转换的片段")
            return
        }
        val path = currentVideoPath.value!!
        ffmpeg(act, videoToGifLiveData, ".gif") {
            listOf(
                "-ss", "${startMs / 1000.0}", "-t", "${(endMs - startMs) / 1000.0}", "-i", path, "-vf",
                "fps=10,scale=480:-1:flags=lanczos,split[s0][s1];[s0]palettegen[p];[s1][p]paletteuse", "-loop", "0"
            )
        }
    }

    /** Joins the videos in order at the first one's size; sound is kept only when every video has some. */
    fun spliceVideo(act: Activity, paths: List<String>) = ffmpeg(act, spliceVideoLiveData) {
        val first = VideoUtils.extractVideoInfo(paths[0])
        val size = "${first.width}:${first.height}"
        val audio = paths.all { hasAudio(it) }
        val filter = paths.indices.joinToString("") { "[$it:v]scale=$size,setsar=1,fps=$FPS[v$it];" } +
                paths.indices.joinToString("") { if (audio) "[v$it][$it:a]" else "[v$it]" } +
                "concat=n=${paths.size}:v=1:a=${if (audio) "1[v][a]" else "0[v]"}"
        paths.flatMap { listOf("-i", it) } + listOf("-filter_complex", filter, "-map", "[v]") +
                (if (audio) listOf("-map", "[a]") else listOf()) + ENCODE
    }

    private fun hasAudio(path: String): Boolean {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
        } finally {
            retriever.release()
        }
    }

    /** Runs `ffmpeg -y <args> <new temp file>` off the main thread behind a loading dialog and posts the outcome to [live]. */
    private fun ffmpeg(act: Activity, live: MutableLiveData<DataResponse<String>>, suffix: String = ".mp4", args: () -> List<String>) {
        DialogUtils.showLoading(act, "提示", "正在处理，请稍候…", false)
        AppExecutors.runNetworkIO {
            val out = PathUtils.newTempFile(act, suffix)
            var error: String? = null
            val code = try {
                RxFFmpegInvoke.getInstance().runCommand(
                    (listOf("ffmpeg", "-y") + args() + out.absolutePath).toTypedArray(),
                    object : RxFFmpegInvoke.IFFmpegListener {
                        override fun onFinish() {}
                        override fun onError(message: String) {
                            error = message
                        }
                    })
            } catch (e: Exception) {
                error = e.message
                -1
            }
            DialogUtils.hideLoading()
            if (code == 0 && out.length() > 0) {
                if (suffix == ".mp4") currentVideoPath.postValue(out.absolutePath)
                live.postValue(DataResponse.success(out.absolutePath))
            } else {
                out.delete()
                // ffmpeg's last log line names the failure.
                live.postValue(DataResponse.fail("处理失败：${error?.trim()?.substringAfterLast('\n') ?: code}"))
            }
        }
    }

    companion object {
        /** Speed changes and joins are resampled to this rate; left alone, ffmpeg picks a wrong one. */
        const val FPS = 30
        val ENCODE = listOf("-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac")
    }
}
