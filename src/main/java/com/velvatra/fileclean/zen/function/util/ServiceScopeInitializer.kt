/*
 * Creates a new IO-dispatcher coroutine scope on each call; its SupervisorJob stops one failing
 * child from cancelling its siblings.
 */
package com.velvatra.fileclean.zen.function.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private object ServiceScopeInitializer : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
