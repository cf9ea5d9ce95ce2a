package com.dravetix

import com.dravetix.screencapturecore.adapter.MenuAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): the app from its launcher under Robolectric. Does the host's part and
 * a first-time user's taps, printing each screen and dialog until MainActivity shows its tabs.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        TestHost.startServer()
        val main = TestHost.startApp(log = true)
        val pager = main.viewBinding.mViewPager
        val tabs = (0 until pager.adapter!!.count).map { (pager.adapter as MenuAdapter).getItem(it).javaClass.simpleName }
        println("screen: MainActivity shows ${tabs.size} tabs $tabs, open on ${tabs[pager.currentItem]}")
        TestHost.server?.stop()
    }
}
