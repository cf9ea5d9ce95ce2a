/*
 * Event pairing a ScreenRecordBean with a success flag for receivers.
 */
package com.dravetix.screencapturecore.event

import com.dravetix.screencapturecore.database.ScreenRecordBean

class RecordStopEvent(val record: ScreenRecordBean, val success: Boolean)
