package com.dravetix.screencapturecore.ui.viewholder

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.widget.ImageView
import com.dravetix.code.base.AppExecutors
import com.dravetix.code.utils.LogUtils

/**
 * Loads a frame of the item's video off the main thread and sets it on the ImageView on the main
 * thread. Without a frame the ImageView keeps what it shows. The ImageView is tagged with the path,
 * so a row rebound to another video meanwhile is not overwritten.
 */
abstract class GenerateVideoThumbTask<T>(private val pathOf: (T) -> String) {

    fun execute(param: Pair<T, ImageView>) {
        val path = pathOf(param.first)
        val imageView = param.second
        imageView.tag = path
        AppExecutors.runNetworkIO {
            val frame = frameOf(path)
            if (frame != null) {
                AppExecutors.runMain {
                    if (imageView.tag == path) imageView.setImageBitmap(frame)
                }
            }
        }
    }

    private fun frameOf(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        } finally {
            retriever.release()
        }
    }
}
