/*
 * Opens the system share chooser for a local file. When the path does not exist, it shows a toast
 * instead.
 */
package com.dravetix.code.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.webkit.MimeTypeMap
import java.io.File

object ShareFileUtils {

    fun shareFile(ctx: Context?, path: String) = share(ctx, path, "video/*")

    fun shareImage(ctx: Context?, path: String) = share(ctx, path, "image/*")

    private fun share(ctx: Context?, path: String, defaultType: String) {
        val file = File(path)
        if (!file.exists()) {
            ToastUtils.show("文件不存在")
            return
        }
        // No FileProvider: a file:// uri is shared, so the file-uri exposure check is relaxed.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        // The type comes from the extension, e.g. clip.MP4 is looked up as mp4 and gives
        // video/mp4. Unknown extensions fall back to the caller's default.
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: defaultType
        val send = Intent(Intent.ACTION_SEND).setType(type)
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets the chooser start from the application context when ctx is null.
        val chooser = Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (ctx ?: UtilInitial.context).startActivity(chooser)
    }
}
