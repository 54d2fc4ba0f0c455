/*
 * Returns a composable lambda that renders Content with the given confirm callback.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composable

internal fun appUsagePerDialogContent(
    onConfirmClick: () -> Unit,
): @Composable () -> Unit = {
    Content(onConfirmClick)
}
