/*
 * Runs an unbound service that holds one media projection and uses it to take single screenshots
 * and to record the screen to MP4. Commands arrive as broadcasts on the action made of the package
 * name plus "-screenrecord". The companion helpers send these broadcasts, and the inner receiver
 * routes them to capture, startRecord or stopRecord. The projection comes from the permission
 * result Intent given to onStartCommand, and capture and startRecord return early while it is
 * null. Recording state is held in the companion AtomicBoolean, and outcomes are reported through
 * EventBus events and the "IS_RECORDING" preference.
 */
package com.dravetix.screencapturecore.service

import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.CamcorderProfile
import android.media.ImageReader
import android.media.MediaCodecList
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder

import com.xinlan.imageeditlibrary.editimage.EditImageActivity
import com.dravetix.code.base.AppExecutors
import com.dravetix.code.utils.AndroidUtils
import com.dravetix.code.utils.CacheUtils
import com.dravetix.code.utils.DisplayUtils
import com.dravetix.code.utils.FileUtils
import com.dravetix.code.utils.LogUtils
import com.dravetix.code.utils.PathUtils
import com.dravetix.code.utils.TimeUtils
import com.dravetix.code.utils.ToastUtils
import com.dravetix.code.utils.VideoUtils
import com.dravetix.screencapturecore.database.ScreenCaptureDatabase
import com.dravetix.screencapturecore.database.ScreenRecordBean
import com.dravetix.screencapturecore.event.RecordStartEvent
import com.dravetix.screencapturecore.event.RecordStopEvent
import com.dravetix.screencapturecore.event.ScreenshotEvent
import com.dravetix.screencapturecore.notification.RealNotificationChannelBuilder
import com.dravetix.screencapturecore.notification.RealNotifications
import com.dravetix.screencapturecore.ui.MainActivity
import com.dravetix.screencapturecore.utils.PrefUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus

/**
 * 录屏和截屏服务
 *
 */
class ScreenRecordService : Service() {

    var mMediaProjectionManager: MediaProjectionManager? = null
    /**
     * Created from the first start Intent only and reused by every capture and recording
     * afterwards; stopped in onDestroy.
     */
    var mMediaProjection: MediaProjection? = null
    /**
     * Replaced on each capture and closed once that capture's frame has been read or found
     * missing.
     */
    lateinit var mImageReader: ImageReader
    lateinit var handler: Handler
    lateinit var receiver: ScreenshotReceiver
    /**
     * Replaced by a fresh instance in initRecorder for every recording, and released when the
     * recording stops.
     */
    lateinit var mMediaRecorder: MediaRecorder
    var recordVirtualDisplay: VirtualDisplay? = null
    /**
     * These three values are set in createVirtualEnvironment and stay 0 until a start Intent has
     * been handled.
     */
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var screenDensityDpi: Int = 0
    /**
     * Only the vertical and horizontal values select the fixed size tables; any other value falls
     * back to the screen size.
     */
    var recordOrientation = RecordConstants.RECORD_ORIENTATION_VERTICAL
    /**
     * Used directly as an index into the three-entry size tables, so it must be 0, 1 or 2 whenever
     * the orientation is vertical or horizontal.
     */
    var videoQuality = RecordConstants.RECORD_QUALITY_STANDARD
    var enableVoice = true
    var paused: Boolean = false
    /**
     * Set by initRecorder, then read by stopRecord to validate, save or delete the output.
     */
    lateinit var videoFile: File
    /**
     * A new timer is created per recording; stopRecord reads its totalSeconds and stops it.
     */
    lateinit var timer: RecordTimer
    lateinit var realNotifications: RealNotifications

    override fun onCreate() {
        super.onCreate()
        handler = Handler()
        receiver = ScreenshotReceiver()
        mMediaRecorder = MediaRecorder()
        // This action string must match the one built by the companion helpers, or commands are
        // never received.
        val filter = IntentFilter(packageName + "-screenrecord")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later the receiver is registered as not exported, so only broadcasts
            // from this app reach it.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
        realNotifications = RealNotifications(this, RealNotificationChannelBuilder(), getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * After a sticky restart the Intent is null, so neither the notification nor the projection is
     * set up on that call.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d("onStartCommand")
        if (intent != null) {
            // Puts the service in the foreground before the projection is requested from the
            // result Intent.
            updateNotification(false)
            createVirtualEnvironment(intent)
        }
        return Service.START_STICKY
    }

    /**
     * 创建虚拟环境
     */
    fun createVirtualEnvironment(data: Intent) {
        if (mMediaProjectionManager == null) {
            mMediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        }
        if (mMediaProjection == null) {
            mMediaProjection = mMediaProjectionManager?.getMediaProjection(Activity.RESULT_OK, data)
        }

        screenWidth = DisplayUtils.getScreenWidth(this)
        screenHeight = DisplayUtils.getScreenHeight(this)
        screenDensityDpi = Resources.getSystem().displayMetrics.densityDpi
    }

    override fun onDestroy() {
        // Stops first so an active recording is finalised and reported before the recorder and
        // projection go away; it returns at once when not recording.
        stopRecord()
        mMediaRecorder.release()
        mMediaProjection?.stop()
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * 截屏
     */
    fun capture() {
        if (mMediaProjection == null) {
            return
        }
        mImageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1)
        var mVirtualDisplay: VirtualDisplay? = mMediaProjection?.createVirtualDisplay(
                "screen-shot",
                screenWidth, screenHeight, screenDensityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mImageReader.surface, null, null)
        LogUtils.i("virtual displayed")
        if (mVirtualDisplay == null) {
            return
        }
        // The delay gives the virtual display time to render; acquireLatestImage returns null if
        // no frame has arrived yet, and then the reader and display are simply torn down.
        handler.postDelayed(Runnable {
            val image = mImageReader.acquireLatestImage()
            if (image == null) {
                mImageReader.close()
                mVirtualDisplay?.release()
                return@Runnable
            }
            // The bitmap conversion and file writing run off the handler thread.
            AppExecutors.runNetworkIO(Runnable {
                val width = image.width
                val height = image.height
                val planes = image.planes
                val buffer = planes[0].buffer
                val pixelStride = planes[0].pixelStride
                val rowStride = planes[0].rowStride
                val rowPadding = rowStride - pixelStride * width
                val bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888)
                bitmap.copyPixelsFromBuffer(buffer)
                val finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height)
                image.close()
                mImageReader.close()
                LogUtils.i("image data captured")
                if (finalBitmap != null) {
                    try {
                        val screenshotFile = PathUtils.newPackageDirFile("screenshot", ".png")
                        if (!screenshotFile.exists()) {
                            screenshotFile.createNewFile()
                            LogUtils.i("image file created")
                        }
                        val fos = FileOutputStream(screenshotFile)
                        finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                        fos.close()
                        LogUtils.i("screen image saved")
                        //打开编辑功能
                        EditImageActivity.start(this@ScreenRecordService, screenshotFile.absolutePath, screenshotFile.absolutePath)
                        EventBus.getDefault().post(ScreenshotEvent(screenshotFile))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        ToastUtils.show("很抱歉，截屏失败")
                    } catch (e: IOException) {
                        e.printStackTrace()
                        ToastUtils.show("很抱歉，截屏失败")
                    }

                }
            })
            mVirtualDisplay!!.release()
            mVirtualDisplay = null
        }, 150)
    }

    /**
     * 初始化MediaRecorder
     */
    fun initRecorder(): Boolean {

        videoQuality = PrefUtils.getInt("RECORD_QUALITY", RecordConstants.RECORD_QUALITY_STANDARD)
        recordOrientation = PrefUtils.getInt("RECORD_ORIENTATION", RecordConstants.RECORD_ORIENTATION_VERTICAL)
        enableVoice = PrefUtils.getBoolean("RECORD_ENABLE_VOICE", true)
        LogUtils.d("init recorder, quality:$videoQuality, recOrientation:$recordOrientation, enableVoice:$enableVoice,width:${getRecordWidth()},height:${getRecordHeight()}")
        LogUtils.d("init recorder, screen width:$screenWidth, screen height:$screenHeight")
        DisplayUtils.getScreenWidth(this)
        // A fresh recorder is built each time because a MediaRecorder cannot be configured again
        // after stop or release.
        mMediaRecorder.release()
        mMediaRecorder = MediaRecorder()
        if (enableVoice) {
            try {
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION)
            } catch (e: Exception) {
                LogUtils.e(e)
                enableVoice = false
            }
        }
        // MediaRecorder requires the sources before the output format, and the size, encoders and
        // rates after it.
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
        // Set output video size
        mMediaRecorder.setVideoSize(getRecordWidth(), getRecordHeight())

        // The bit rates are 1,048,576, 2,097,152 and 4,194,304 bits per second; any other quality
        // value leaves the encoder default.
        if (videoQuality == RecordConstants.RECORD_QUALITY_STANDARD) {
            mMediaRecorder.setVideoEncodingBitRate(1 * 1024 * 1024)
        } else if (videoQuality == RecordConstants.RECORD_QUALITY_HIGH) {
            mMediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024)
        } else if (videoQuality == RecordConstants.RECORD_QUALITY_SUPPER) {
            mMediaRecorder.setVideoEncodingBitRate(4 * 1024 * 1024)
        }
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT)

        if (enableVoice) {
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mMediaRecorder.setAudioEncodingBitRate(128000)
            mMediaRecorder.setAudioSamplingRate(44100)
        }
        mMediaRecorder.setVideoFrameRate(15)
        mMediaRecorder.setPreviewDisplay(null)
        // 7,200,000 ms caps a recording at two hours.
        mMediaRecorder.setMaxDuration(7200000)
        mMediaRecorder.setMaxFileSize(-2147483648L)
        // A recorder error stops the recording, which releases the recorder and display and
        // reports failure.
        mMediaRecorder.setOnErrorListener(object : MediaRecorder.OnErrorListener {
            override fun onError(mr: MediaRecorder, what: Int, extra: Int) {
                LogUtils.d("RecordError", "what: $what, extra: $extra")
                ToastUtils.show("抱歉，视频录制失败， 请重新录制。 错误信息如下：\nwhat:$what, extra:$extra")
                stopRecord()
            }
        })
        // Each recording writes to a new file.
        videoFile = PathUtils.newPackageDirFile("video_record", ".mp4")
        mMediaRecorder.setOutputFile(videoFile.absolutePath)
        try {
            mMediaRecorder.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            mMediaRecorder.release()
            ToastUtils.show("很抱歉，视频录制失败， 请重新录制")
            return false
        }
        return true
    }

    /**
     * 创建录屏时的VirtualDisplay
     */
    fun createRecordVirtualDisplay() {
        recordVirtualDisplay = mMediaProjection?.createVirtualDisplay(
                "screen_record",
                getRecordWidth(), getRecordHeight(), screenDensityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mMediaRecorder.surface, null, null)
    }

    /** 打印所有编码器支持的类型 */
    fun logEncoderTypes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            val infos = mediaCodecList.codecInfos
            for (info in infos) {
                if (info.isEncoder) {
                    val supportedTypes = info.supportedTypes
                    for (type in supportedTypes) {
                        LogUtils.e("MediaCodecList name: ${info.name}, type: $type")
                    }
                }
            }
        }
    }

    /** 获取录屏分辨率宽度  */
    fun getRecordWidth(): Int {
        val landscapeWidths = intArrayOf(640, 960, 1280)
        val landscapeHeights = intArrayOf(360, 540, 720)
        var result = screenWidth
        if (recordOrientation == RecordConstants.RECORD_ORIENTATION_VERTICAL) {
            result = landscapeHeights[videoQuality]
        } else if (recordOrientation == RecordConstants.RECORD_ORIENTATION_HORIZONTAL) {
            result = landscapeWidths[videoQuality]
        }
        return result
    }

    /** 获取录屏分辨率高度  */
    fun getRecordHeight(): Int {
        val landscapeWidths = intArrayOf(640, 960, 1280)
        val landscapeHeights = intArrayOf(360, 540, 720)
        var result = screenHeight
        if (recordOrientation == RecordConstants.RECORD_ORIENTATION_VERTICAL) {
            result = landscapeWidths[videoQuality]
        } else if (recordOrientation == RecordConstants.RECORD_ORIENTATION_HORIZONTAL) {
            result = landscapeHeights[videoQuality]
        }
        return result
    }

    /**
     * Order matters: the recorder is prepared, the display is attached to its surface, and only
     * then is it started. If the display cannot be created, the recorder stays prepared but
     * unstarted, and recording remains false.
     */
    fun startRecord() {

        // The recording guard makes duplicate start commands no-ops.
        if (mMediaProjection == null || recording.get()) {
            return
        }

        if (!initRecorder()) {
            return
        }
        createRecordVirtualDisplay()
        if (recordVirtualDisplay == null) {
            return
        }
        mMediaRecorder.start()
        LogUtils.d("start record")
        // The flag is set only after start succeeds, so stopRecord never calls stop on a recorder
        // that was not started.
        recording.set(true)
        paused = false
        timer = RecordTimer()
        timer.start()
        updateNotification(true)
        EventBus.getDefault().post(RecordStartEvent())
        PrefUtils.setBoolean("IS_RECORDING", true)
    }

    /**
     * getAndSet lets only one caller proceed, whether stop comes from a broadcast, the error
     * listener or onDestroy.
     */
    fun stopRecord() {
        if (!recording.getAndSet(false)) {
            return
        }
        LogUtils.d("stop record")
        try {
            try {
                // Listeners are cleared so that stopping cannot trigger the error callback, which
                // would call stopRecord again.
                mMediaRecorder.setOnErrorListener(null)
                mMediaRecorder.setOnInfoListener(null)
                mMediaRecorder.setPreviewDisplay(null)
                // stop throws when no valid data was recorded; the catch below deletes the file
                // and reports failure.
                mMediaRecorder.stop()
                // Recordings shorter than 1 second or smaller than 100 bytes are reported as
                // failed, but their files are not deleted here.
                if (timer.totalSeconds < 1) {
                    ToastUtils.show("视频小于1秒，请重新录制")
                    EventBus.getDefault().post(RecordStopEvent(ScreenRecordBean(), false))
                    PrefUtils.setBoolean("IS_RECORDING", false)
                } else if (videoFile.length() < 100) {
                    ToastUtils.show("很抱歉，录制失败，请重新录制")
                    EventBus.getDefault().post(RecordStopEvent(ScreenRecordBean(), false))
                    PrefUtils.setBoolean("IS_RECORDING", false)
                } else {

                    // Metadata extraction and the database insert run on the DB executor. The
                    // success event and the preference reset happen only after the insert, while
                    // the completion toast is shown immediately.
                    AppExecutors.runDbIO(Runnable {
                        val videoInfo = VideoUtils.extractVideoInfo(videoFile.absolutePath)
                        val bean = ScreenRecordBean()
                        bean.filePath = videoFile.absolutePath
                        bean.title = videoFile.name
                        bean.createTime = TimeUtils.now().time
                        bean.duration = videoInfo.duration
                        bean.userName = CacheUtils.getUserName()
                        bean.fileSize = videoFile.length()
                        bean.width = videoInfo.width
                        bean.height = videoInfo.height
                        bean.orientation = recordOrientation
                        bean.quality = videoQuality
                        bean.enableVoice = enableVoice
                        // insertAll returns the new row ids; the first is this record's id.
                        bean.id = ScreenCaptureDatabase.instance().screenRecordDao().insertAll(bean)[0]

                        EventBus.getDefault().post(RecordStopEvent(bean, true))
                        PrefUtils.setBoolean("IS_RECORDING", false)
                    })

                    ToastUtils.show("录屏完成，前往视频页面查看")
               }
            } catch (e: Exception) {
                LogUtils.e(e)
                FileUtils.deleteFile(videoFile)
                EventBus.getDefault().post(RecordStopEvent(ScreenRecordBean(), false))
                PrefUtils.setBoolean("IS_RECORDING", false)
                ToastUtils.show("很抱歉，视频录制失败， 请重新录制")
            }

        } finally {
            // Runs on every path once recording was true, so the recorder, display and timer are
            // always released. The next startRecord builds new ones.
            mMediaRecorder.release()
            recordVirtualDisplay?.release()
            timer.stop()
        }
        updateNotification(false)
    }

    /**
     * The fixed id 18 makes each call replace the same foreground notification, switching it
     * between the recording and idle variants.
     */
    fun updateNotification(isRecording: Boolean) {
        startForeground(18, realNotifications.createWidgetServiceNotification(MainActivity::class.java, this::class.java, "", isRecording))
    }

    /**
     * Dispatches on the "cmd" extra; "save-capture" and unknown commands do nothing.
     */
    inner class ScreenshotReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val cmd = intent?.getStringExtra("cmd")
            if (cmd != null) {
                when (cmd) {
                    "capture" -> {
                        val from = intent.getStringExtra("from")
                        if ("notification" == from) {
                            // When the command comes from the notification, the status bar is
                            // collapsed, and the 300 ms delay below gives the shade time to close
                            // before the screen is captured.
                            AndroidUtils.collapseStatusBar()
                        }
                        Handler().postDelayed(Runnable { capture() }, 300)
                    }

                    "start" -> startRecord()
                    "stop" -> stopRecord()
                    "save-capture" -> {
                    }
                    "close-floatwindow" -> {
                        // Turns off the floating window setting and stops the service that shows
                        // it.
                        PrefUtils.setBoolean("ENABLE_FLOAT_WINDOW", false)
                        context?.stopService(Intent(context, HandleFloatWindowService::class.java))
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Held in the companion, so the state is visible without a service instance and is shared
         * by the receiver, start and stop paths.
         */
        var recording = AtomicBoolean(false)

        /**
         * 启动录屏
         *
         * @param context
         */
        fun startRecord(context: Context) {
            // setPackage confines the broadcast to this app, which matches the not-exported
            // receiver registration.
            val intent = Intent(context.packageName + "-screenrecord")
            intent.putExtra("cmd", "start")
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }

        /**
         * 停止录屏
         *
         * @param context
         */
        fun stopRecord(context: Context) {
            val intent = Intent(context.packageName + "-screenrecord")
            intent.putExtra("cmd", "stop")
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }

        /**
         * Same action as the other helpers; the receiver adds a 300 ms delay before capturing.
         */
        fun screenshot(context: Context) {
            context.sendBroadcast(Intent(context.packageName + "-screenrecord").putExtra("cmd", "capture").setPackage(context.packageName))
        }

        fun closeFloatwindow(context: Context) {
            context.sendBroadcast(Intent(context.packageName + "-screenrecord").putExtra("cmd", "close-floatwindow").setPackage(context.packageName))
        }
    }
}
