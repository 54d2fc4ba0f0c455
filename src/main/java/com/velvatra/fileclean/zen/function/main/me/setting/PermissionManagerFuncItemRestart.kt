/*
 * Keeps a page together with a string-resource title, an enabled flag and a click callback, and
 * its composable invoke redraws page.FuncItem with exactly those values.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

internal class PermissionManagerFuncItemRestart(
    page: PermissionManagerPage,
    @StringRes val title: Int,
    val enabled: Boolean,
    val click: () -> Unit
) {
    private val page = page

    @Composable
    fun invoke() {
        page.FuncItem(title, enabled, click)
    }
}
