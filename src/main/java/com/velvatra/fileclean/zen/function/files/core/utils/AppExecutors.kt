/*
 * Holds two separate fixed pools of three threads each, one for disk work and one for network
 * work, so a backlog in one cannot block the other; the companion keeps a nullable shared
 * reference.
 */
package com.velvatra.fileclean.zen.function.files.core.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors {
    val diskIO: Executor
    val networkIO: Executor

    init {
        this.diskIO = Executors.newFixedThreadPool(3)
        this.networkIO = Executors.newFixedThreadPool(3)
        Handler(Looper.getMainLooper())
    }

    companion object {
        var instance: AppExecutors? = null
    }
}
