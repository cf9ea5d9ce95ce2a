// Stand-in for the Matisse media picker (com.zhihu.matisse): a small replacement written from the
// app's callers — the video types a picker may offer, by file extension.
package com.zhihu.matisse

enum class MimeType(val mimeTypeName: String, vararg extensions: String) {
    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    THREEGPP2("video/3gpp2", "3g2", "3gpp2"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    TS("video/mp2ts", "ts"),
    AVI("video/avi", "avi");

    val extensions: List<String> = extensions.toList()

    companion object {
        @JvmStatic
        fun ofVideo(): Set<MimeType> = values().toSet()
    }
}
