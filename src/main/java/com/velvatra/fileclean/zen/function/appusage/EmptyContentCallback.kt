/*
 * Supplies a Function0 callback whose invoke does nothing.
 */
package com.velvatra.fileclean.zen.function.appusage

internal object EmptyContentCallback : Function0<Unit> {
    override fun invoke() {
    }
}
