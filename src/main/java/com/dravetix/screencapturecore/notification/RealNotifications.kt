/*
 * Builds the ongoing notification for the recording service and registers its channel. On Android
 * O and later, createChannels() must run before the notification is posted, because the builder
 * targets that channel id. Tapping the notification opens the given activity. The collapsed and
 * expanded custom layouts each carry screenshot, record and close buttons, and each button sends a
 * broadcast with a cmd extra.
 */
package com.dravetix.screencapturecore.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.dravetix.screencapturecore.R

/**
 * The foreground notification of the recording service. Its buttons broadcast the service's
 * commands to "<package>-screenrecord" with the package set.
 */
class RealNotifications(
        private val context: Context,
        private val channelBuilder: RealNotificationChannelBuilder,
        private val manager: NotificationManager) {

    /**
     * With FLAG_UPDATE_CURRENT, a rebuilt notification replaces the extras of an earlier intent
     * that has the same request code. FLAG_IMMUTABLE is added only from API 23, where it exists.
     */
    private val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)

    fun createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannels(channelBuilder.build())
        }
    }

    /** serviceClass is not needed: the buttons reach the service through its broadcast receiver. */
    fun createWidgetServiceNotification(activityClass: Class<out Activity>, serviceClass: Class<out Service>,
                                        text: String, isRecording: Boolean): Notification {
        // NEW_TASK lets a non-activity context start the activity. CLEAR_TOP together with
        // SINGLE_TOP reuses an existing instance of the activity instead of stacking another.
        val open = Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // A non-empty text always wins; when the text is empty, the title depends on isRecording.
        val title = if (text.isNotEmpty()) text else if (isRecording) "正在录屏" else "录屏工具"
        // The ongoing flag keeps the notification from being swiped away, and only-alert-once
        // makes reposts under the same id silent after the first.
        return NotificationCompat.Builder(context, RealNotificationChannelBuilder.CHANNEL_RECORD)
                .setSmallIcon(R.drawable.ic_float_window_icon)
                .setContentTitle(title)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, flags))
                .setCustomContentView(views(R.layout.foreground_notification, title, isRecording))
                .setCustomBigContentView(views(R.layout.foreground_notification_expanded, title, isRecording))
                .build()
    }

    private fun views(layout: Int, title: String, isRecording: Boolean) =
            RemoteViews(context.packageName, layout).apply {
                setTextViewText(R.id.notification_title, title)
                setTextViewText(R.id.btn_record, if (isRecording) "停止录制" else "开始录制")
                setOnClickPendingIntent(R.id.btn_screenshot, command(1, "capture"))
                // The record button's command flips with isRecording, so the notification has to
                // be rebuilt when recording starts or stops.
                setOnClickPendingIntent(R.id.btn_record, command(2, if (isRecording) "stop" else "start"))
                setOnClickPendingIntent(R.id.btn_close_floatwindow, command(3, "close-floatwindow"))
            }

    private fun command(requestCode: Int, cmd: String): PendingIntent {
        val intent = Intent(context.packageName + "-screenrecord")
                .setPackage(context.packageName)
                .putExtra("cmd", cmd)
        if (cmd == "capture") intent.putExtra("from", "notification")
        // The distinct request codes 1, 2 and 3 keep the three broadcasts apart. Intents that
        // differ only in extras would otherwise share one PendingIntent.
        return PendingIntent.getBroadcast(context, requestCode, intent, flags)
    }
}
