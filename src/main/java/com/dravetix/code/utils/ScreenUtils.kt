/*
 * Does the same sums as DisplayUtils but uses the given context's metrics, so dp2px rounds half up
 * with that context's density.
 */
package com.dravetix.code.utils

import android.content.Context

/** Static helpers for Java callers. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(ctx: Context): Int = ctx.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(ctx: Context): Int = ctx.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dp2px(ctx: Context, dp: Float): Int = (dp * ctx.resources.displayMetrics.density + 0.5f).toInt()
}
