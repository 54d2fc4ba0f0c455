/*
 * Callback that does nothing when invoked and holds no state.
 */
package com.velvatra.fileclean.zen.function.appusage

internal object PreviewLoadingNoop : () -> Unit {
    override fun invoke() {
        return run { }
    }
}
