package com.dravetix.screencapturecore.event

/**
 * Pairs a video's path before editing with its path after.
 */
class VideoEditEvent(oldPath: String, newPath: String) {

    val oldPath: String = oldPath
    val newPath: String = newPath
}
