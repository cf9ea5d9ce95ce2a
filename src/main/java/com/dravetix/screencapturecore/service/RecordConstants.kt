package com.dravetix.screencapturecore.service

/**
 * Quality values index the service's 3-element size arrays; orientation 0 is portrait.
 */
class RecordConstants {
    companion object {
        const val RECORD_QUALITY_STANDARD = 0
        const val RECORD_QUALITY_HIGH = 1
        const val RECORD_QUALITY_SUPPER = 2
        const val RECORD_ORIENTATION_VERTICAL = 0
        const val RECORD_ORIENTATION_HORIZONTAL = 1
    }
}
