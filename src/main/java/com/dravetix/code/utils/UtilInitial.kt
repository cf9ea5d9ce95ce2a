package com.dravetix.code.utils

import android.content.Context

/** Holds the application context for the utilities that take none. */
object UtilInitial {
    lateinit var context: Context

    fun init(ctx: Context?) {
        if (ctx != null) context = ctx.applicationContext ?: ctx
    }
}
