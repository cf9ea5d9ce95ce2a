/*
 * Turns durations, sizes and times into display text with US digits; negative durations count as
 * zero.
 */
package com.dravetix.code.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatUtils {

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from one hour up. */
    fun formatDuration(ms: Long): String {
        // Only whole seconds count, e.g. 3725400 ms is 3725 s, at least 3600, so it prints
        // 01:02:05.
        val s = ms.coerceAtLeast(0) / 1000
        return if (s >= 3600) String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    /** Seconds as "HH:mm:ss". */
    fun formatTime(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    fun formatFileSize(bytes: Long): String {
        val kb = 1024.0
        return when {
            bytes < kb -> "$bytes B"
            // Units step by 1024, e.g. 1536 bytes is below 1024*1024 and prints 1.50 KB.
            bytes < kb * kb -> String.format(Locale.US, "%.2f KB", bytes / kb)
            bytes < kb * kb * kb -> String.format(Locale.US, "%.2f MB", bytes / kb / kb)
            else -> String.format(Locale.US, "%.2f GB", bytes / kb / kb / kb)
        }
    }

    /**
     * Uses the device locale and time zone.
     */
    fun formatYMDHM(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(ms))
}
