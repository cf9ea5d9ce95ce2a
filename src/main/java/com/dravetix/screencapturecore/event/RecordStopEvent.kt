package com.dravetix.screencapturecore.event

import com.dravetix.screencapturecore.database.ScreenRecordBean

/**
 * Carries the stopped record together with whether stopping succeeded.
 */
class RecordStopEvent(record: ScreenRecordBean, success: Boolean) {
    val record: ScreenRecordBean = record
    val success: Boolean = success
}
