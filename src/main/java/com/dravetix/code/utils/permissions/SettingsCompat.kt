package com.dravetix.code.utils.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dravetix.code.utils.UtilInitial

object SettingsCompat {

    internal fun overlayIntent(ctx: Context) =
        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ctx.packageName))

    /** Opens the overlay-permission screen without waiting for an answer. */
    fun manageDrawOverlays(ctx: Context?) {
        val c = ctx ?: UtilInitial.context
        c.startActivity(overlayIntent(c).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
