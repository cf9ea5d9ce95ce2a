/*
 * Event carrying one image File, exposed as imageFile, to receivers.
 */
package com.dravetix.screencapturecore.event

import java.io.File

class ScreenshotEvent(val imageFile: File)
