/*
 * A callback object that does nothing, for places that need a () -> Unit.
 */
package com.velvatra.fileclean.zen.function.clean.result

object CleanTransitionPageEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
