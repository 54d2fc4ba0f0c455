/*
 * Function0 adapter that runs the stored click callback each time it is invoked.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

internal class PermissionManagerFuncItemClick(val click: () -> Unit) : Function0<kotlin.Unit> {
    override fun invoke() {
        click()
    }
}
