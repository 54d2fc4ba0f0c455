/*
 * Composable wrapper that hands its stored row scope and item state to renderToolboxItem1.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ZFMainActivityToolboxItem1Lambda(
    private val activity: ZFMainActivity,
    private val scope: RowScope,
    private val state: State<ToolboxItem>
) {
    @Composable
    operator fun invoke() {
        // The item therefore draws inside the given row.
        activity.renderToolboxItem1(scope, state)
    }
}
