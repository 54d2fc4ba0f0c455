/*
 * Wraps a back-press callback as a Function0 that forwards each invocation to it unchanged.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

internal class PermissionManagerBackPress(val onBackPress: () -> Unit) : Function0<kotlin.Unit> {
    override fun invoke() {
        onBackPress()
    }
}
