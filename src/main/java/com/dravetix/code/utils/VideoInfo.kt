package com.dravetix.code.utils

/** A video file's facts: [duration] and [lastModified] in ms, [fileSize] in bytes. */
class VideoInfo {
    var title: String = ""
    var filePath: String = ""
    var width: Int = 0
    var height: Int = 0
    var fileSize: Long = 0
    var duration: Long = 0
    var lastModified: Long = 0
}
