/*
 * Renders a design-time preview of the app-usage scaffold with showPermissionHint set to true. It
 * passes the shared no-op permissionDialogContent callback and draws on a full-size white
 * background.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel

@Preview
@Composable
private fun PreviewPermissionDialog() {
    // The hint flag is set inside apply, before the scaffold composes.
    val vm = viewModel<AppUsageViewmodel>().apply {
        showPermissionHint.value = true
    }
    Box(Modifier.fillMaxSize().background(Color.White)) {
        AppUsageScaffold(permissionDialogContent)
    }
}
