/*
 * Timer for a recording. start() records a start time and schedules ticks; each tick posts the
 * elapsed seconds and schedules the next one, and stop() freezes the count.
 */
package com.dravetix.screencapturecore.service

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.dravetix.screencapturecore.event.RecordTimeTickEvent
import org.greenrobot.eventbus.EventBus

/**
 * Counts recording time on the main looper and posts a RecordTimeTickEvent each whole second.
 */
class RecordTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var startAt = 0L
    private var stopAt = 0L

    /** Elapsed whole seconds since start(), frozen by stop(). */
    val totalSeconds: Int
        get() = (((if (stopAt > 0) stopAt else SystemClock.elapsedRealtime()) - startAt) / 1000).toInt()

    private val tick = object : Runnable {
        override fun run() {
            EventBus.getDefault().post(RecordTimeTickEvent(totalSeconds))
            schedule()
        }
    }

    private fun schedule() {
        // Waits until the next whole second since start. For example, 2300 ms elapsed gives a 700
        // ms delay, so the ticks do not drift.
        handler.postDelayed(tick, 1000 - (SystemClock.elapsedRealtime() - startAt) % 1000)
    }

    fun start() {
        handler.removeCallbacks(tick)
        startAt = SystemClock.elapsedRealtime()
        stopAt = 0
        schedule()
    }

    fun stop() {
        handler.removeCallbacks(tick)
        // Only the first stop sets the time, so a second stop keeps the frozen count.
        if (stopAt == 0L) stopAt = SystemClock.elapsedRealtime()
    }
}
