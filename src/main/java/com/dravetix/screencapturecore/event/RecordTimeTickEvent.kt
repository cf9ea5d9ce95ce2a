package com.dravetix.screencapturecore.event

/**
 * Elapsed recording time in whole seconds.
 */
class RecordTimeTickEvent(totalSeconds: Int) {
    val totalSeconds: Int = totalSeconds

}
