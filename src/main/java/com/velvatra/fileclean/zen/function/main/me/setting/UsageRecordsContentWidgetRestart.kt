/*
 * Captures a SettingBase page, a back-press callback and a SettingViewModel so that the composable
 * invoke can redraw that page's ContentWidget with the same arguments.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import androidx.compose.runtime.Composable

internal class UsageRecordsContentWidgetRestart(
    page: SettingBase,
    onBackPress: () -> Unit,
    viewModel: SettingViewModel
) {
    private val page = page
    private val onBackPress = onBackPress
    private val viewModel = viewModel

    @Composable
    fun invoke() {
        page.ContentWidget(onBackPress, viewModel)
    }
}
