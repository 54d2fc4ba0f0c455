/*
 * Singleton callback that does nothing when invoked, for spots needing a click handler.
 */
package com.velvatra.fileclean.zen.function.files.ui

internal object TitleBarNoOpClick : () -> Unit {
    override fun invoke() {
    }
}
