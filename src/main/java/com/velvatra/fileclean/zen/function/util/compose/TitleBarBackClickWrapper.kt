/*
 * Plain function object that forwards each call to the back click listener.
 */
package com.velvatra.fileclean.zen.function.util.compose

internal class TitleBarBackClickWrapper(private val onBackClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClickListener()
    }
}
