/*
 * Wraps BottomLayout in a callable object, so invoking it draws BottomLayout with the stored view
 * model and modifier.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-runs BottomLayout when its scope recomposes.
internal class BottomLayoutRetain(
    private val viewmodel: AppUsageViewmodel,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() = BottomLayout(viewmodel, modifier)

}
