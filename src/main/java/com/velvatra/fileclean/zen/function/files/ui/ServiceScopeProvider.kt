/*
 * Each call creates a new IO-dispatched scope, and its SupervisorJob keeps one failing child from
 * cancelling its siblings.
 */
package com.velvatra.fileclean.zen.function.files.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ServiceScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(Dispatchers.IO + SupervisorJob())
    }
}
