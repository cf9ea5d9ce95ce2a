package com.dravetix.code.utils

import android.media.MediaMetadataRetriever
import java.io.File

object VideoUtils {

    /** Reads size and duration of the video at [path]; fields stay 0 when they cannot be read. */
    fun extractVideoInfo(path: String): VideoInfo {
        val file = File(path)
        val info = VideoInfo().apply {
            filePath = path
            title = file.nameWithoutExtension
            fileSize = file.length()
            lastModified = file.lastModified()
        }
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(path)
            fun num(key: Int) = mmr.extractMetadata(key)?.trim()?.toLongOrNull() ?: 0L
            info.duration = num(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val w = num(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
            val h = num(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
            val rotation = num(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toInt()
            val turned = rotation == 90 || rotation == 270
            info.width = if (turned) h else w
            info.height = if (turned) w else h
        } catch (e: Exception) {
            LogUtils.e(e)
        } finally {
            try {
                mmr.release()
            } catch (e: Exception) {
            }
        }
        return info
    }
}
