/*
 * Shared do-nothing Function0 singleton; invoking it has no effect and only returns Unit.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

internal object PermissionManagerContentWidgetNoop : Function0<kotlin.Unit> {
    override fun invoke() = Unit
}
