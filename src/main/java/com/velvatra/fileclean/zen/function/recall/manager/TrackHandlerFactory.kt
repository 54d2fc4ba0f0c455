/*
 * Supplies a Handler on the main looper, so its messages run on the UI thread.
 */
package com.velvatra.fileclean.zen.function.recall.manager

import android.os.Handler
import android.os.Looper

import callbacks.NoArgFunction

import kotlin.jvm.internal.Lambda

object TrackHandlerFactory : Lambda<Handler>(0), NoArgFunction<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
