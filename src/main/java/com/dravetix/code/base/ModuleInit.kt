package com.dravetix.code.base

import android.content.Context

/** One module's start-up step, run from the Application. */
interface ModuleInit {
    fun onCreate(context: Context?)

    fun requiredPermissions(): List<String>
}
