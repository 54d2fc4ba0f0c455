/*
 * Creates, on first access of the object, one coroutine dispatcher backed by a fixed pool of eight
 * threads, shared across the process.
 */
package com.velvatra.fileclean.zen.function.files.core.utils

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object ScanThreadPool {
    val dispatcher: ExecutorCoroutineDispatcher

    init {
        val numCores = 8
        dispatcher = java.util.concurrent.Executors.newFixedThreadPool(numCores).asCoroutineDispatcher()
    }
}
