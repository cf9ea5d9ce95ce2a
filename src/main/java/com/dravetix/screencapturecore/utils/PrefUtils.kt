package com.dravetix.screencapturecore.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Record settings and flags shared by the screens, the service and the float windows.
 */
object PrefUtils {
    private lateinit var prefs: SharedPreferences

    fun init(ctx: Context?) {
        prefs = (ctx ?: return).applicationContext.getSharedPreferences("screencapture_prefs", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun setBoolean(key: String, v: Boolean) = prefs.edit().putBoolean(key, v).apply()

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun setInt(key: String, v: Int) = prefs.edit().putInt(key, v).apply()
}
