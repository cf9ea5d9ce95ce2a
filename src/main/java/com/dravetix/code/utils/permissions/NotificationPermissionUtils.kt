package com.dravetix.code.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object NotificationPermissionUtils {
    const val REQUEST_CODE = 1033

    /** From Android 13 on, asks for POST_NOTIFICATIONS when it is not granted. */
    fun checkNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT < 33) return
        val p = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(p), REQUEST_CODE)
        }
    }
}
