/*
 * Checks the manufacturer or the brand for vivo, ignoring case.
 */
package com.dravetix.code.utils

import android.os.Build

object RomUtils {
    fun isVivo(): Boolean = Build.MANUFACTURER.equals("vivo", true) || Build.BRAND.equals("vivo", true)
}
