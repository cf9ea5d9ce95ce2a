package com.dravetix.code.utils

import android.widget.Toast
import com.dravetix.code.base.AppExecutors

object ToastUtils {
    /** Safe from any thread: the toast is shown on the main thread. */
    fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        AppExecutors.runMain { Toast.makeText(UtilInitial.context, msg, Toast.LENGTH_SHORT).show() }
    }
}
