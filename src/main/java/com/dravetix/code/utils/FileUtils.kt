package com.dravetix.code.utils

import android.os.Environment
import java.io.File

object FileUtils {

    @Suppress("DEPRECATION")
    fun getSDCard(): File = Environment.getExternalStorageDirectory()

    /** Copies [src] over [dst]; false when it fails. */
    fun copyFile(src: String, dst: String): Boolean = try {
        File(src).copyTo(File(dst), true)
        true
    } catch (e: Exception) {
        LogUtils.e(e)
        false
    }

    fun deleteFile(path: String?): Boolean = path != null && deleteFile(File(path))

    fun deleteFile(file: File?): Boolean = file != null && file.exists() && file.delete()

    /** Moves [src] to [dstPath], copying when a plain rename is not possible. */
    fun renameFile(src: File, dstPath: String): Boolean {
        val dst = File(dstPath)
        dst.parentFile?.mkdirs()
        if (src.renameTo(dst)) return true
        return copyFile(src.absolutePath, dstPath) && src.delete()
    }

    fun exists(path: String?): Boolean = path != null && File(path).exists()
}
