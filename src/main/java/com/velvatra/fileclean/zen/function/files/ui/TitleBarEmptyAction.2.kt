package com.velvatra.fileclean.zen.function.files.ui

/**
 * Shared do-nothing callback for places that require a () -> Unit.
 */
object TitleBarEmptyAction : () -> Unit {
    override fun invoke() {}
}
