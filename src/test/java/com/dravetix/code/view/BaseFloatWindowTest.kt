/*
 * Feeds synthetic touch events to ScHandleFloatWindow's root. A press without movement counts as a
 * tap, while a drag moves the window and on release snaps it to the nearer side edge, with y
 * clamped to the screen.
 */
package com.dravetix.code.view

import android.view.MotionEvent
import android.view.View
import com.dravetix.TestHost
import com.dravetix.screencapturecore.floatwindow.ScHandleFloatWindow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFloatWindowTest {
    @Test
    fun handleTapsClicksAndDragsStickToTheNearerSide() {
        var taps = 0
        val w = ScHandleFloatWindow(object : ScHandleFloatWindow.HandleFloatListener {
            override fun onHandleClick(view: View?) { taps++ }
        })
        w.create(TestHost.app)
        w.show()
        // The largest x and y that keep the handle fully on screen; the handle starts at the right
        // edge.
        val right = w.windowSize.x - w.VIEW_WIDTH
        val bottom = w.windowSize.y - w.VIEW_HEIGHT
        assertEquals(right, w.params.x)
        fun drag(dx: Float, dy: Float) {
            val x = w.params.x + 10f
            val y = w.params.y + 10f
            // Down at the start point, then move and up at the full offset; f scales the offset
            // for each event.
            for ((act, f) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f))
                w.viewBinding.root.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, x + dx * f, y + dy * f, 0))
        }
        drag(0f, 0f)
        assertEquals(1, taps)
        drag(-right + 20f, 40f)
        assertEquals(0, w.params.x)
        drag(right / 2f + 30f, 10000f)
        assertEquals(right, w.params.x)
        assertEquals(bottom, w.params.y)
        assertEquals(1, taps)
        assertEquals(bottom, (w.viewBinding.root.layoutParams as android.view.WindowManager.LayoutParams).y)
        w.destroy()
    }
}
