package com.dravetix.code.base

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Background pools for network/file work and for the database, plus a main-thread poster. */
object AppExecutors {
    private val networkIO: Executor = Executors.newFixedThreadPool(3) { Thread(it, "network-io").apply { isDaemon = true } }
    private val dbIO: Executor = Executors.newSingleThreadExecutor { Thread(it, "db-io").apply { isDaemon = true } }

    fun runNetworkIO(r: Runnable) = networkIO.execute(r)

    fun runDbIO(r: Runnable) = dbIO.execute(r)

    /** Posts [r] to the main looper (also when already on the main thread). */
    fun runMain(r: Runnable) {
        Handler(Looper.getMainLooper()).post(r)
    }
}
