/*
 * Wraps a back-click callback as a no-argument action that forwards each call.
 */
package com.velvatra.fileclean.zen.function.files.ui

class TitleBarBackAction(private val onBackClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClickListener.invoke()
    }
}
