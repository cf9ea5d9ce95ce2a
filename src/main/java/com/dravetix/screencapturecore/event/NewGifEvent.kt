/*
 * Event holder carrying one File, exposed as gifPath, for subscribers.
 */
package com.dravetix.screencapturecore.event

import java.io.File

class NewGifEvent(val gifPath: File)
