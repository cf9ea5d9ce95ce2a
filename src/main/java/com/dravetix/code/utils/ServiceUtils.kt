package com.dravetix.code.utils

import android.content.Intent
import android.os.Build

object ServiceUtils {

    /** Starts [intent]'s service; where a background start is refused, as a foreground service. */
    fun startService(intent: Intent) {
        val ctx = UtilInitial.context
        try {
            ctx.startService(intent)
        } catch (e: IllegalStateException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ctx.startForegroundService(intent) else throw e
        }
    }

    fun startService(cls: Class<*>) = startService(Intent(UtilInitial.context, cls))
}
