/*
 * Full-screen tool panel, sized to the screen and centred, that turns button taps into
 * ToolPanelListener calls. On init it reads the IS_RECORDING preference to choose between the
 * start and stop buttons, and onRecordStarted and onRecordStoped switch them later. Tapping the
 * background or the hide button hides the panel, and the app button opens MainActivity through a
 * PendingIntent.
 */
package com.dravetix.screencapturecore.floatwindow

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import com.dravetix.code.utils.DisplayUtils
import com.dravetix.code.utils.LogUtils
import com.dravetix.code.view.BaseFloatWindow
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.databinding.ScFloatWindowToolpanelBinding
import com.dravetix.screencapturecore.service.RecordConstants
import com.dravetix.screencapturecore.ui.MainActivity
import com.dravetix.screencapturecore.utils.PrefUtils

class ScToolPanelFloatWindow(var listener: ToolPanelListener) :
        BaseFloatWindow<ScFloatWindowToolpanelBinding>() {

    /**
     * Holds the value passed to setRecordOrientation; showOrientation reads it.
     */
    var recOrientation = RecordConstants.RECORD_ORIENTATION_VERTICAL

    interface ToolPanelListener {
        fun onScreenshotClick()
        fun onStartRecordClick()
        fun onPauseRecordClick()
        fun onResumeRecordClick()
        fun onStopRecordClick()
        fun onToolPanelHideClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.sc_float_window_toolpanel
    }

    override fun getViewSize(): Point {
        val screenWidth = DisplayUtils.getScreenWidth(context)
        val screenHeight = DisplayUtils.getScreenHeight(context)
        return Point(screenWidth, screenHeight)
    }

    override fun isStickToSide(): Boolean {
        return false
    }

    override fun show() {
        viewBinding.root.apply {
            visibility = View.VISIBLE
            // When the screen width no longer equals the window width, changeSize resizes the root
            // before it is shown.
            if (DisplayUtils.getScreenWidth(context) != params.width) {
                changeSize(this)
            }
        }
    }

    override fun setFloatWindowPosition() {
        // Centres the view: with a 1080 px window and a 600 px view, x = (1080 - 600) / 2 = 240.
        params.x = (windowSize.x - VIEW_WIDTH) / 2
        params.y = (windowSize.y - VIEW_HEIGHT) / 2
    }

    override fun onInitView(context: Context, viewBinding: ScFloatWindowToolpanelBinding, windowManager: WindowManager) {

        // Reading the persisted flag lets a panel created during a recording show the stop button
        // at once.
        val recording = PrefUtils.getBoolean("IS_RECORDING", false)
        if (recording) {
            onRecordStarted()
        } else {
            onRecordStoped()
        }

        viewBinding.root.setOnClickListener {
            hide()
        }

        viewBinding.ivToolApp.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            hide()
            try {
                // hide() has already run, so if sending fails the stack trace is printed and the
                // panel stays hidden.
                PendingIntent.getActivity(context, 0, intent, 0).send()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        viewBinding.ivToolHideThis.setOnClickListener {
            hide()
            // The panel hides itself before the listener is told, so the listener sees it already
            // hidden.
            listener.onToolPanelHideClick()
        }

        viewBinding.ivToolScreenshot.setOnClickListener {
            LogUtils.d("screenshot click.")
            listener.onScreenshotClick()
        }

        viewBinding.ivStartRecord.setOnClickListener {
            listener.onStartRecordClick()
        }

        viewBinding.ivToolStopRecord.setOnClickListener {
            listener.onStopRecordClick()
        }
    }

    /**
     * Stores the orientation and refreshes its display right away.
     */
    fun setRecordOrientation(orientation: Int) {
        recOrientation = orientation
        showOrientation()
    }

    fun onRecordStarted() {
        viewBinding.ivStartRecord.visibility = View.GONE
        viewBinding.ivToolStopRecord.visibility = View.VISIBLE
    }

    fun onRecordPaused() {

    }

    fun onRecordResumed() {

    }

    /**
     * Also refreshes the orientation display, which onRecordStarted does not do.
     */
    fun onRecordStoped() {
        viewBinding.ivToolStopRecord.visibility = View.GONE
        viewBinding.ivStartRecord.visibility = View.VISIBLE
        showOrientation()
    }

    fun updateTime(seconds: Int) {

    }

    private fun showOrientation() {
        when (recOrientation) {
        }
    }
}
