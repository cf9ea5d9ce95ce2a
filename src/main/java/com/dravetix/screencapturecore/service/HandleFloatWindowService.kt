/*
 * Service that keeps the floating handle on screen and, on the first tap, builds the tool panel
 * and shows it. Panel buttons hide the panel and call ScreenRecordService's screenshot, start and
 * stop helpers. Recording start, stop and time-tick events from EventBus update both windows, and
 * the panel is updated only once it exists.
 */
package com.dravetix.screencapturecore.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.view.View
import com.dravetix.screencapturecore.event.RecordStartEvent
import com.dravetix.screencapturecore.event.RecordStopEvent
import com.dravetix.screencapturecore.event.RecordTimeTickEvent
import com.dravetix.screencapturecore.floatwindow.ScHandleFloatWindow
import com.dravetix.screencapturecore.floatwindow.ScToolPanelFloatWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the floating handle; a tap on it opens the tool panel, whose buttons drive
 * ScreenRecordService. Both windows follow the recording events.
 */
class HandleFloatWindowService : Service(), ScHandleFloatWindow.HandleFloatListener,
        ScToolPanelFloatWindow.ToolPanelListener {

    private val handle = ScHandleFloatWindow(this)
    private val panel = ScToolPanelFloatWindow(this)
    /**
     * Set on the first handle click. Destroy and event forwarding touch the panel only when this
     * flag is set.
     */
    private var panelCreated = false

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        handle.create(this)
        handle.show()
        // Brings the handle in line with a recording that is already running when this service
        // starts.
        if (ScreenRecordService.recording.get()) handle.startRecord()
        // Registered last, after the handle exists, and unregistered first in onDestroy, so no
        // event reaches a destroyed window.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        handle.destroy()
        if (panelCreated) panel.destroy()
        super.onDestroy()
    }

    override fun onHandleClick(view: View?) {
        if (!panelCreated) {
            panel.create(this)
            panelCreated = true
        }
        panel.show()
    }

    override fun onScreenshotClick() {
        panel.hide()
        ScreenRecordService.screenshot(this)
    }

    override fun onStartRecordClick() {
        panel.hide()
        ScreenRecordService.startRecord(this)
    }

    override fun onStopRecordClick() {
        panel.hide()
        ScreenRecordService.stopRecord(this)
    }

    // The service has no pause or resume.
    override fun onPauseRecordClick() {}

    override fun onResumeRecordClick() {}

    // The panel hides itself.
    override fun onToolPanelHideClick() {}

    /**
     * MAIN_ORDERED delivers events on the main thread through a queue, never inside the poster's
     * call, so window updates keep the order in which events were posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStart(event: RecordStartEvent) {
        handle.startRecord()
        if (panelCreated) panel.onRecordStarted()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(event: RecordStopEvent) {
        handle.stopRecord()
        if (panelCreated) panel.onRecordStoped()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordTimeTick(event: RecordTimeTickEvent) {
        handle.updateTime(event.totalSeconds)
        if (panelCreated) panel.updateTime(event.totalSeconds)
    }
}
