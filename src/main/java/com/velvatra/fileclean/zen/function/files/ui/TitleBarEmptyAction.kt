/*
 * Shared no-argument action that does nothing when invoked.
 */
package com.velvatra.fileclean.zen.function.files.ui

object TitleBarEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
