/*
 * Event carrying an integer second count, named totalSeconds, to receivers.
 */
package com.dravetix.screencapturecore.event

class RecordTimeTickEvent(val totalSeconds: Int)
