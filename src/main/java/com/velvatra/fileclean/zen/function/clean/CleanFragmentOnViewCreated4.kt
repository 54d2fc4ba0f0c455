/*
 * Boolean callback that ignores its argument and does nothing.
 */
package com.velvatra.fileclean.zen.function.clean

object CleanFragmentOnViewCreated4: (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
