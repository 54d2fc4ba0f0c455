/*
 * Renders a design-time preview of the app-usage scaffold with the view model's isFirstLoad flag
 * set to true. It passes a no-op callback and draws on a full-size white box.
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

// No-op callback handed to the screen in the loading preview.
private val previewLoadingContent: () -> Unit = {}

@Preview
@Composable
private fun PreviewLoading() {
    // The flag is set inside apply, before the scaffold composes, so the first frame already sees
    // it as true.
    val vm = viewModel<AppUsageViewmodel>().apply {
        isFirstLoad.value = true
    }
    Box(Modifier.fillMaxSize().background(Color.White)) {
        AppUsageScaffold(previewLoadingContent)
    }
}
