/*
 * Supplies the single low-importance channel that the recording notification is posted on.
 * RealNotifications.createChannels registers it only on Android O and later.
 */
package com.dravetix.screencapturecore.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Builds the channel of the recording service's notification.
 */
class RealNotificationChannelBuilder {

    @RequiresApi(Build.VERSION_CODES.O)
    fun build(): List<NotificationChannel> = listOf(
            NotificationChannel(CHANNEL_RECORD, "录屏", NotificationManager.IMPORTANCE_LOW).apply {
                // Sound and vibration are turned off on the channel, so posts to it make no noise.
                setSound(null, null)
                enableVibration(false)
            })

    companion object {
        const val CHANNEL_RECORD = "screen_record"
    }
}
