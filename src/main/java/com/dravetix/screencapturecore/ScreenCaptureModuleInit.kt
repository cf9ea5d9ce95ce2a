/*
 * Prepares the screen-capture module at startup: it turns off FFmpeg debug output, initialises
 * preferences and the database, then registers the notification channels. The context must be
 * non-null by the database step, and the channels are built from that same context.
 */
package com.dravetix.screencapturecore

import android.app.NotificationManager
import android.content.Context

import com.dravetix.code.base.ModuleInit
import com.dravetix.screencapturecore.database.ScreenCaptureDatabase
import com.dravetix.screencapturecore.notification.RealNotificationChannelBuilder
import com.dravetix.screencapturecore.notification.RealNotifications
import com.dravetix.screencapturecore.utils.PrefUtils

import io.microshow.rxffmpeg.RxFFmpegInvoke

class ScreenCaptureModuleInit : ModuleInit {

    override fun onCreate(context: Context?) {
        RxFFmpegInvoke.getInstance().setDebug(false)
        PrefUtils.init(context)
        // The !! throws if context is null; from here on context is smart-cast to non-null, which
        // the system-service lookup below relies on.
        ScreenCaptureDatabase.init(context!!)

        // 创建通知渠道
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Builds the channels on the NotificationManager fetched just above, using a fresh channel
        // builder.
        RealNotifications(context, RealNotificationChannelBuilder(), notificationManager).createChannels()
    }

    /**
     * Empty list: this module asks for no runtime permissions of its own.
     */
    override fun requiredPermissions(): List<String> {
        return arrayListOf()
    }
}
