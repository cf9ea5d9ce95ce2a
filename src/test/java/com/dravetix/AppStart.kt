package com.dravetix

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.dravetix.code.ui.LoginActivity
import androidx.appcompat.app.AlertDialog
import com.dravetix.code.dialog.ProtocolDialog
import com.dravetix.screencapturecore.adapter.MenuAdapter
import com.dravetix.screencapturecore.ui.MainActivity
import com.dravetix.screenrecording.R
import com.dravetix.screenrecording.WelcomeActivity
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
        var current: Activity = TestHost.launch(WelcomeActivity::class.java)
        println("screen: ${current.javaClass.simpleName}")
        val seen = HashSet<Any>()
        for (step in 0 until 200) {
            if (current is MainActivity) {
                val pager = current.viewBinding.mViewPager
                val tabs = (0 until pager.adapter!!.count).map { (pager.adapter as MenuAdapter).getItem(it).javaClass.simpleName }
                println("screen: MainActivity shows ${tabs.size} tabs $tabs, open on ${tabs[pager.currentItem]}")
                break
            }
            if (TestHost.answerPermissions(current)) { println("host: runtime permissions granted"); continue }
            val d = TestHost.dialog()
            if (d != null && seen.add(d)) {
                println(if (d is ProtocolDialog) "dialog: protocol (用户协议和隐私政策)" else TestHost.describe(d))
                if (d is AlertDialog) TestHost.click(d)
                else d.findViewById<View>(R.id.tvConfirm)!!.performClick()
                TestHost.idle()
                continue
            }
            if (current is LoginActivity && !current.isFinishing && seen.add(current)) {
                println("user: logs in as demo")
                current.findViewById<EditText>(R.id.etUserName)!!.setText("demo")
                current.findViewById<EditText>(R.id.etPassword)!!.setText("123456")
                current.findViewById<View>(R.id.btnLogin)!!.performClick()
                TestHost.until { current.isFinishing }
                TestHost.deliverResults()
                continue
            }
            val next = TestHost.startNext()
            if (next != null) { current = next; println("screen: ${next.javaClass.simpleName}"); continue }
            TestHost.idle(100)
        }
        TestHost.server?.stop()
    }
}
