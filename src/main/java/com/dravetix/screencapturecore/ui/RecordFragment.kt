/*
 * Screen-recording control screen that loads quality, orientation, microphone and float-window
 * choices from PrefUtils and writes every change straight back. bindView rereads those preferences
 * and redraws the widgets, so the stored values, not the fields, decide what is shown. The record
 * button may first ask for RECORD_AUDIO, then runs a three-second countdown dialog through chained
 * Handler posts, sends the user to the home screen and asks ScreenRecordService to start. Start,
 * stop and tick events arrive over EventBus to set isRecording, swap the start and stop buttons
 * and show elapsed time. While isRecording is true, setting changes are refused and undone.
 */
package com.dravetix.screencapturecore.ui

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravetix.code.base.BaseFragment
import com.dravetix.code.base.EmptyViewModel
import com.dravetix.code.dialog.DialogTextViewBuilder
import com.dravetix.code.utils.AndroidUtils
import com.dravetix.code.utils.FormatUtils
import com.dravetix.code.utils.PermissionRequest
import com.dravetix.code.utils.RomUtils
import com.dravetix.code.utils.ServiceUtils
import com.dravetix.code.utils.ToastUtils
import com.dravetix.code.utils.permissions.PermissionUtils
import com.dravetix.code.utils.permissions.SettingsCompat
import com.dravetix.screencapturecore.R
import com.dravetix.screencapturecore.ScNavigations
import com.dravetix.screencapturecore.databinding.ScFragmentRecordBinding
import com.dravetix.screencapturecore.event.RecordPauseEvent
import com.dravetix.screencapturecore.event.RecordResumeEvent
import com.dravetix.screencapturecore.event.RecordStartEvent
import com.dravetix.screencapturecore.event.RecordStopEvent
import com.dravetix.screencapturecore.event.RecordTimeTickEvent
import com.dravetix.screencapturecore.service.HandleFloatWindowService
import com.dravetix.screencapturecore.service.RecordConstants.Companion.RECORD_ORIENTATION_HORIZONTAL
import com.dravetix.screencapturecore.service.RecordConstants.Companion.RECORD_ORIENTATION_VERTICAL
import com.dravetix.screencapturecore.service.RecordConstants.Companion.RECORD_QUALITY_HIGH
import com.dravetix.screencapturecore.service.RecordConstants.Companion.RECORD_QUALITY_STANDARD
import com.dravetix.screencapturecore.service.RecordConstants.Companion.RECORD_QUALITY_SUPPER
import com.dravetix.screencapturecore.service.ScreenRecordService
import com.dravetix.screencapturecore.utils.PrefUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = ScNavigations.FRAG_RECORD)
class RecordFragment: BaseFragment<ScFragmentRecordBinding, EmptyViewModel>() {

    companion object {
        val TAG: String = RecordFragment::class.java.simpleName
        /**
         * These two request codes tell onActivityResult whether starting the float window after
         * overlay permission is granted should also send the user to the home screen (100) or stay
         * here (101).
         */
        const val REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP = 100
        const val REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP = 101
    }

    /**
     * Only the RecordStartEvent and RecordStopEvent handlers change this flag; the quality,
     * orientation and microphone controls check it before accepting a change.
     */
    var isRecording = false //是否在录屏
    /**
     * These three fields mirror the PrefUtils keys of the same meaning; bindView overwrites them
     * from preferences, so a value set here without also writing the preference is lost on the
     * next bindView.
     */
    var quality = RECORD_QUALITY_STANDARD
    var orientation = RECORD_ORIENTATION_VERTICAL
    var enableVoice = true

    override fun getLayoutId() = R.layout.sc_fragment_record

    override fun useEventBus() = true

    override fun initView() {

        initToolbar()

        // Only the fields are loaded here; the radio buttons and microphone icon are first drawn
        // by bindView, which onResume calls.
        quality = PrefUtils.getInt("RECORD_QUALITY", RECORD_QUALITY_STANDARD)
        orientation = PrefUtils.getInt("RECORD_ORIENTATION", RECORD_ORIENTATION_VERTICAL)
        enableVoice = PrefUtils.getBoolean("RECORD_ENABLE_VOICE", true)

        //录屏清晰度修改点击事件
        viewBinding.sgRecordQuality.setOnCheckedChangeListener { _, _ ->
            if (isRecording) {
                // bindView resets the radio buttons from the stored quality, so the user's tap is
                // undone rather than saved.
                ToastUtils.show("录屏过程中不能修改")
                bindView()
                return@setOnCheckedChangeListener
            }

            // The checked id is read from the group itself; an id other than the three listed
            // leaves quality and its preference unchanged.
            when(viewBinding.sgRecordQuality.checkedRadioButtonId) {
                R.id.rb_standard_quality -> {
                    quality = RECORD_QUALITY_STANDARD
                    PrefUtils.setInt("RECORD_QUALITY", RECORD_QUALITY_STANDARD)
                }
                R.id.rb_high_quality -> {
                    quality = RECORD_QUALITY_HIGH
                    PrefUtils.setInt("RECORD_QUALITY", RECORD_QUALITY_HIGH)
                }
                R.id.rb_super_quality -> {
                    quality = RECORD_QUALITY_SUPPER
                    PrefUtils.setInt("RECORD_QUALITY", RECORD_QUALITY_SUPPER)
                }
            }
            bindView()
        }

        //屏幕方向修改点击事件
        viewBinding.sgScreenOrientation.setOnCheckedChangeListener { _, _ ->
            if (isRecording) {
                ToastUtils.show("录屏过程中不能修改")
                bindView()
                return@setOnCheckedChangeListener
            }

            when(viewBinding.sgScreenOrientation.checkedRadioButtonId) {
                R.id.rb_record_vertical -> {
                    orientation = RECORD_ORIENTATION_VERTICAL
                    PrefUtils.setInt("RECORD_ORIENTATION", RECORD_ORIENTATION_VERTICAL)
                }
                R.id.rb_record_horizontal -> {
                    orientation = RECORD_ORIENTATION_HORIZONTAL
                    PrefUtils.setInt("RECORD_ORIENTATION", RECORD_ORIENTATION_HORIZONTAL)
                }
            }
            bindView()
        }

        viewBinding.switchToggleFloatWindow.setOnCheckedChangeListener { button, isChecked ->

            PrefUtils.setBoolean("ENABLE_FLOAT_WINDOW", isChecked)
            if (isChecked) {
                startFloatWindowService()
            } else {
                stopFloatWindowService()
            }
        }

        // The listener is already attached, so if the stored value differs from the switch's
        // current state this assignment runs it before the explicit start below.
        viewBinding.switchToggleFloatWindow.isChecked = PrefUtils.getBoolean("ENABLE_FLOAT_WINDOW", true)
        if (viewBinding.switchToggleFloatWindow.isChecked) {
            startFloatWindowService()
        }

        //录屏是否启用麦克风
        viewBinding.rlEnableVoice.setOnClickListener {
            if (isRecording) {
                ToastUtils.show("录屏过程中不能修改")
                return@setOnClickListener
            }

            // The toggle is saved and drawn first; if the permission request that follows is
            // cancelled, the callback turns voice back off and redraws.
            enableVoice = !enableVoice
            PrefUtils.setBoolean("RECORD_ENABLE_VOICE", enableVoice)
            bindView()

            // Runtime permission checks apply only from API 23; on older versions RECORD_AUDIO is
            // treated as granted and no request is made.
            if (enableVoice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val context = context ?: return@setOnClickListener
                if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                    PermissionRequest(this, arrayListOf(Manifest.permission.RECORD_AUDIO), "录屏权限", "请打开麦克风权限，否则无法录制声音")
                        .setCancelCallback(object : PermissionRequest.PermissionCallback {
                            override fun action() {
                                enableVoice = false
                                PrefUtils.setBoolean("RECORD_ENABLE_VOICE", enableVoice)
                                bindView()
                            }
                        }).requestPermission()
                }
            }
        }

        //录屏按钮点击开始录屏
        viewBinding.rlRecordButton.setOnClickListener {
            // A click on a detached fragment has no context and is ignored.
            val context = context ?: return@setOnClickListener
            // RECORD_AUDIO is checked only when voice is enabled. When the permission is missing,
            // recording starts only from the success callback after it is granted.
            if (enableVoice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                PermissionRequest(this, arrayListOf(Manifest.permission.RECORD_AUDIO), "录屏权限", "请打开麦克风权限，否则无法录制声音")
                    .setSuccessCallback(object : PermissionRequest.PermissionCallback {
                        override fun action() {
                            doRecordButtonClick()
                        }
                    })
                    .requestPermission()
            } else {
                doRecordButtonClick()
            }
        }

        //停止录屏
        viewBinding.buttonStop.setOnClickListener {
            ScreenRecordService.stopRecord(context!!)
        }

    }

    /**
     * Shows a dialog with "3" and, one second later, hands it to recordCountDown with times = 1,
     * which finishes the remaining two seconds.
     */
    internal fun doRecordButtonClick() {
        //开启录屏倒计时3秒，然后跳转到桌面进行录屏
        val alertDialog = DialogTextViewBuilder
            .Builder(context, "返回桌面录屏倒计时", "3", "").contentSize(40).build(false)
        // Handler() with no argument binds to the calling thread's looper, here the main thread of
        // the click.
        Handler().postDelayed({ recordCountDown(alertDialog, 1) }, 1000) //1秒后开始倒计时
    }

    /**
     * 初始化ToolBar
     */
    private fun initToolbar() {
        // The toolbar's return button is given a settings icon and opens the settings activity
        // instead of going back.
        viewBinding.ivReturn.setImageResource(R.drawable.ic_setting1) // 修改返回按钮的图标为我们的图标
        viewBinding.llReturn.setOnClickListener { ScNavigations.goActSetting() }
        viewBinding.tvTitleCenter.text = "录屏"
    }

    /**
     * 录屏倒计时
     */
    fun recordCountDown(alertDialog: DialogTextViewBuilder, times: Int) {
        // Each call shows 3 - times and reschedules itself one second later: times 1 shows "2",
        // times 2 shows "1", and times 3 dismisses the dialog, so recording starts about three
        // seconds after the click.
        if (times < 3) {
            alertDialog.tv_content.text = (3 - times).toString()
            Handler().postDelayed({
                recordCountDown(alertDialog, times + 1)
            }, 1000)
        } else {
            alertDialog.dismissDialog()
            AndroidUtils.goDeskHome()
            // If the fragment detached during the countdown, context is null: the user is still
            // sent home but no recording starts.
            context?.let { ScreenRecordService.startRecord(it) }
        }
    }

    /**
     * 绑定View
     */
    fun bindView() {
        // Rereading preferences here discards any field value that was not saved, which is how
        // rejected changes are rolled back.
        this.quality = PrefUtils.getInt("RECORD_QUALITY", RECORD_QUALITY_STANDARD)
        this.orientation = PrefUtils.getInt("RECORD_ORIENTATION", RECORD_ORIENTATION_VERTICAL)
        this.enableVoice = PrefUtils.getBoolean("RECORD_ENABLE_VOICE", true)

        // A stored quality matching none of the three constants leaves all three buttons as they
        // were.
        if (quality == RECORD_QUALITY_STANDARD) {
            viewBinding.rbStandardQuality.isChecked = true
            viewBinding.rbHighQuality.isChecked = false
            viewBinding.rbSuperQuality.isChecked = false
        } else if (quality == RECORD_QUALITY_HIGH) {
            viewBinding.rbStandardQuality.isChecked = false
            viewBinding.rbHighQuality.isChecked = true
            viewBinding.rbSuperQuality.isChecked = false
        } else if (quality == RECORD_QUALITY_SUPPER) {
            viewBinding.rbStandardQuality.isChecked = false
            viewBinding.rbHighQuality.isChecked = false
            viewBinding.rbSuperQuality.isChecked = true
        }

        // Only one button is set to true; the group's single-choice behaviour is relied on to
        // clear the other.
        if (orientation == RECORD_ORIENTATION_VERTICAL) {
            viewBinding.rbRecordVertical.isChecked = true
        } else if (orientation == RECORD_ORIENTATION_HORIZONTAL) {
            viewBinding.rbRecordHorizontal.isChecked = true
        }

        if (enableVoice) {
            viewBinding.ivEnableVoiceIcon.setImageDrawable(ContextCompat.getDrawable(this.context!!, R.drawable.ic_microphone_open))
            viewBinding.tvEnableVoiceDesc.text = "开启"
        } else {
            viewBinding.ivEnableVoiceIcon.setImageDrawable(ContextCompat.getDrawable(this.context!!, R.drawable.ic_microphone_cancel))
            viewBinding.tvEnableVoiceDesc.text = "关闭"
        }

        // Syncing the switch here can fire its listener, starting or stopping the float-window
        // service when the stored value differs from the shown state.
        viewBinding.switchToggleFloatWindow.isChecked = PrefUtils.getBoolean("ENABLE_FLOAT_WINDOW", true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After returning from overlay settings, the result is checked after a 500 ms delay. If
        // permission is granted, the service starts, with a home-screen jump only for code 100. If
        // not, the stored flag is set to false and bindView turns the switch off, whose listener
        // stops the service.
        if (requestCode == REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                Handler().postDelayed({
                    if (Settings.canDrawOverlays(this.context)) {
                        viewBinding.switchToggleFloatWindow.isChecked = PermissionUtils.canDrawOverlay()
                        startFloatWindowService(true)
                    } else {

                        ToastUtils.show("未开启悬浮窗权限")
                        PrefUtils.setBoolean("ENABLE_FLOAT_WINDOW", false)
                        bindView()
                    }
                }, 500)
            }
        } else if (requestCode == REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                Handler().postDelayed({
                    if (Settings.canDrawOverlays(this.context)) {
                        viewBinding.switchToggleFloatWindow.isChecked = PermissionUtils.canDrawOverlay()
                        startFloatWindowService(false)
                    } else {

                        ToastUtils.show("未开启悬浮窗权限")
                        PrefUtils.setBoolean("ENABLE_FLOAT_WINDOW", false)
                        bindView()
                    }
                }, 500)
            }
        }
        // super is called after the delayed checks are posted, so the base class still receives
        // every result, including other request codes.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // On the ROM where RomUtils.isVivo() is true, overlay permission is granted through
        // SettingsCompat without a request code, so returning to this screen is where the
        // float-window service is restarted.
        viewBinding.switchToggleFloatWindow.isChecked = PrefUtils.getBoolean("ENABLE_FLOAT_WINDOW", true)
        if (RomUtils.isVivo() && viewBinding.switchToggleFloatWindow.isChecked
            && PermissionUtils.canDrawOverlay()) {
            startFloatWindowService(false)
        }

        bindView()
    }

    /**
     * Asks for RECORD_AUDIO through requestPermissionAfterAlert when voice is enabled and the
     * permission is denied; cancelling turns voice off, while granting changes nothing else.
     */
    fun checkVoicePermission() {
        if (enableVoice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val context = context ?: return
            if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                PermissionRequest(this, arrayListOf(Manifest.permission.RECORD_AUDIO), "录屏权限", "请打开麦克风权限，否则无法录制声")
                    .setCancelCallback(object : PermissionRequest.PermissionCallback {
                        override fun action() {
                            enableVoice = false
                            PrefUtils.setBoolean("RECORD_ENABLE_VOICE", false)
                            bindView()
                        }
                    }).requestPermissionAfterAlert()
            }
        }
    }

    /**
     * With overlay permission it checks the microphone permission, starts HandleFloatWindowService
     * and, if asked, goes home after 300 ms; without it the alert below leads to settings, and
     * onActivityResult or onResume completes the start.
     */
    fun startFloatWindowService(goDeskHome: Boolean = false) {
        if (PermissionUtils.canDrawOverlay()) {
            checkVoicePermission()
            ServiceUtils.startService(HandleFloatWindowService::class.java)
            if (goDeskHome) {
                Handler().postDelayed({
                    AndroidUtils.goDeskHome()
                }, 300)
            }
        } else {

            showEnableFloatWindowAlert(goDeskHome)
        }
    }

    /**
     * 弹框提示开启悬浮窗权限
     */
    private fun showEnableFloatWindowAlert(goDeskHome: Boolean = false) {
        // The dialog cannot be cancelled and has only the positive button, so it closes only by
        // going to settings. goDeskHome only picks the request code, and the isVivo branch uses
        // none.
        AlertDialog.Builder(context)
            .setTitle("开启悬浮框")
            .setMessage("${Build.BRAND}机型下悬浮窗会被系统隐藏，需要开启悬浮窗权限才能显示")
            .setCancelable(false)
            .setPositiveButton("前往设置", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    if (RomUtils.isVivo()) {
                        SettingsCompat.manageDrawOverlays(context)
                    } else {
                        PermissionUtils.requestDrawOverlayPermission(this@RecordFragment, if (goDeskHome) REQUEST_CODE_DRAW_OVERLAYS_GO_DESKTOP else REQUEST_CODE_DRAW_OVERLAYS_NOT_GO_DESKTOP)
                    }
                }
            })
            .show()
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun stopFloatWindowService() {
        context?.let {
            it.stopService(Intent(it, HandleFloatWindowService::class.java))
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so these handlers can touch views even if
     * the event is posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStart(event: RecordStartEvent) {
        isRecording = true
        viewBinding.buttonStop.visibility = View.VISIBLE
        viewBinding.rlRecordButton.visibility = View.GONE
    }

    /**
     * Pause and resume change nothing here; the time display keeps the last tick until the next
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordPause(event: RecordPauseEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordResume(event: RecordResumeEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(event: RecordStopEvent) {
        isRecording = false
        viewBinding.buttonStop.visibility = View.GONE
        viewBinding.rlRecordButton.visibility = View.VISIBLE
        // The time is reset in the same format used by the tick handler, ready for the next
        // recording.
        viewBinding.tvRecordingTime.text = "00:00:00"
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordTimeTick(event: RecordTimeTickEvent) {
        // event.totalSeconds is the elapsed recording time, passed to FormatUtils.formatTime for
        // display.
        viewBinding.tvRecordingTime.text = FormatUtils.formatTime(event.totalSeconds)
    }

    /**
     * There is nothing to observe: state comes from preferences and EventBus events instead of the
     * view model.
     */
    override fun initObservers() {
    }

}
