/*
 * Creates a new Handler bound to the main thread's Looper on each invocation.
 */
package com.velvatra.fileclean.zen.function.ads

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : Function0<Handler> {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
