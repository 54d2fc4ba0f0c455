/*
 * Preview content that sets the shared view model's badge count to 1 before drawing the main
 * scaffold.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

internal class ZFMainActivityPreviewToolboxLambda(
    private val activity: ZFMainActivity
) {
    @Composable
    operator fun invoke() {
        val viewModel = viewModel<FunctionMainViewModel>()
        viewModel.badgeCount.intValue = 1
        activity.renderMainScaffold()
    }
}
