package com.dravetix.code.utils.permissions

import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.dravetix.code.utils.UtilInitial

object PermissionUtils {

    fun canDrawOverlay(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(UtilInitial.context)

    /** Opens the overlay-permission screen; the answer reaches [fragment]'s onActivityResult. */
    @Suppress("DEPRECATION")
    fun requestDrawOverlayPermission(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(SettingsCompat.overlayIntent(UtilInitial.context), requestCode)
    }
}
