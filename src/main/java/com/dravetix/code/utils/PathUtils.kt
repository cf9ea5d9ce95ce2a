package com.dravetix.code.utils

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PathUtils {

    /** The app's dir [name] (under its external files dir, else filesDir), created on demand. */
    fun getPackageDir(name: String): File {
        val ctx = UtilInitial.context
        val dir = File(ctx.getExternalFilesDir(null) ?: ctx.filesDir, name)
        dir.mkdirs()
        return dir
    }

    /** A time-stamped name, e.g. "20240101_120000_123.mp4". */
    fun newFileName(suffix: String): String = stamp() + suffix

    private fun stamp(): String = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())

    /** A new, not yet existing file in the package dir [dirName]. */
    fun newPackageDirFile(dirName: String, suffix: String): File = unique(getPackageDir(dirName), suffix)

    fun newTempFile(ctx: Context, suffix: String): File {
        val dir = File(ctx.cacheDir, "temp")
        dir.mkdirs()
        return unique(dir, suffix)
    }

    private fun unique(dir: File, suffix: String): File {
        val name = stamp()
        var f = File(dir, name + suffix)
        var i = 1
        while (f.exists()) f = File(dir, "${name}_${i++}$suffix")
        return f
    }
}
