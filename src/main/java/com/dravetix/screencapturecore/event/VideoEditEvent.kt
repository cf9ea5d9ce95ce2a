/*
 * Event carrying two path strings, an old one and a new one.
 */
package com.dravetix.screencapturecore.event

class VideoEditEvent(val oldPath: String, val newPath: String)
