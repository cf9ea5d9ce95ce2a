package com.dravetix.code.utils

import android.annotation.SuppressLint
import android.content.Intent

object AndroidUtils {

    /** Shows the launcher, sending the app to the background. */
    fun goDeskHome() {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        UtilInitial.context.startActivity(home)
    }

    /** Closes the notification shade (hidden status-bar API; does nothing where it is blocked). */
    @SuppressLint("WrongConstant")
    fun collapseStatusBar() {
        try {
            val bar = UtilInitial.context.getSystemService("statusbar") ?: return
            bar.javaClass.getMethod("collapsePanels").invoke(bar)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
