package com.dravetix.screencapturecore.event

import java.io.File

/**
 * Holds the image file written for a screenshot.
 */
class ScreenshotEvent(imageFile: File) {
    val imageFile: File = imageFile
}
