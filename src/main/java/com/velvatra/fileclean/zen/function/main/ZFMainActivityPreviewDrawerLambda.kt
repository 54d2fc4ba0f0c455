/*
 * Preview content that forces the shared view model's drawer state to Open before drawing the main
 * scaffold.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.viewModel

internal class ZFMainActivityPreviewDrawerLambda(
    private val activity: ZFMainActivity
) {
    @Composable
    operator fun invoke() {
        val viewModel = viewModel<FunctionMainViewModel>()
        (viewModel.drawerState as MutableState<DrawerValue>).value = DrawerValue.Open
        activity.renderMainScaffold()
    }
}
