/*
 * App-level facts read from the package manager through the application context, exposed as Java
 * statics.
 */
package com.dravetix.code.utils

import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

object PublicUtils {

    /** Manifest <meta-data> value of [key], "" when absent. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun metadata(key: String): String = try {
        val ctx = UtilInitial.context
        // A lookup failure, a missing bundle or a missing key gives "". Non-string values such as
        // numbers come back through toString().
        ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA).metaData?.get(key)?.toString() ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun getAppVersionCode(): Long {
        val ctx = UtilInitial.context
        // Uses the compat helper so the full long version code is read on every API level.
        return PackageInfoCompat.getLongVersionCode(ctx.packageManager.getPackageInfo(ctx.packageName, 0))
    }

    @JvmStatic
    fun getAppName(): String {
        val ctx = UtilInitial.context
        return ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
    }

    @JvmStatic
    fun getAppPackage(): String = UtilInitial.context.packageName
}
