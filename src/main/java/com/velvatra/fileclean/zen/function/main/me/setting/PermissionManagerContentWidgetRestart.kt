/*
 * Captures a page, a back-press callback and a view model so that the composable invoke can render
 * that page's ContentWidget again with the same arguments.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import androidx.compose.runtime.Composable

internal class PermissionManagerContentWidgetRestart(
    page: PermissionManagerPage,
    onBackPress: () -> Unit,
    viewModel: PermissionViewModel
) {
    private val page = page
    private val onBackPress = onBackPress
    private val viewModel = viewModel

    @Composable
    fun invoke() {
        page.ContentWidget(onBackPress, viewModel)
    }
}
