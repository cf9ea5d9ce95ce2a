/*
 * Measures onDebouncedClick's drop window by advancing the Robolectric main looper's clock between
 * clicks.
 */
package com.afollestad.mnmlscreenrecord.common.view

import android.view.View
import com.dravetix.TestHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class DebounceTest {
    @Test
    fun clicksWithinTheDelayAreDropped() {
        val v = View(TestHost.app)
        var n = 0
        v.onDebouncedClick { n++ }
        v.performClick()
        v.performClick()
        // 749 ms after the counted click, a click is still dropped. One more millisecond lets the
        // next click through and restarts the window, so the click right after it is dropped; 2000
        // ms later one passes again.
        ShadowLooper.idleMainLooper(749, MILLISECONDS)
        v.performClick()
        assertEquals(1, n)
        ShadowLooper.idleMainLooper(1, MILLISECONDS)
        v.performClick()
        v.performClick()
        assertEquals(2, n)
        ShadowLooper.idleMainLooper(2000, MILLISECONDS)
        v.performClick()
        assertEquals(3, n)
    }
}
