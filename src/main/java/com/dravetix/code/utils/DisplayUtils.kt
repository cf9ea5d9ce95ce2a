/*
 * dp2px uses the system density and rounds half up, e.g. 15dp at density 1.5 is 22.5, which
 * becomes 23.
 */
package com.dravetix.code.utils

import android.content.Context
import android.content.res.Resources

object DisplayUtils {
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun getScreenWidth(ctx: Context): Int = ctx.resources.displayMetrics.widthPixels

    fun getScreenHeight(ctx: Context): Int = ctx.resources.displayMetrics.heightPixels
}
