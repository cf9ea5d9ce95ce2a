/*
 * Thin wrappers over android.util.Log. All but d(tag, msg) use the fixed tag, and e(t) also logs
 * the stack trace.
 */
package com.dravetix.code.utils

import android.util.Log

object LogUtils {
    private const val TAG = "ScreenRecording"

    fun d(msg: String) = d(TAG, msg)

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun e(t: Throwable) {
        Log.e(TAG, t.toString(), t)
    }
}
