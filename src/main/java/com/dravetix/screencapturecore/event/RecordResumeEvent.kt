/*
 * Marker event with no fields; its type alone carries the signal.
 */
package com.dravetix.screencapturecore.event

class RecordResumeEvent {
}
