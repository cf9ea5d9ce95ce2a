package com.dravetix.screencapturecore.utils

/** A subtitle shown from startMs to endMs of the video. */
data class ZiMu(val startMs: Long, val endMs: Long, val content: String)
