/*
 * Adds top padding equal to the status bar height to a given modifier, and uses a fixed value when
 * running in Compose inspection mode.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp

object StatusBarsHeightModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // This is true in Android Studio previews and false on a device.
        val isPreview = LocalInspectionMode.current
        val context = LocalContext.current
        // In previews a fixed 25dp stands in for the real status bar height.
        return modifier.padding(
            top = if (isPreview) 25.dp
            else com.bumptech.glide.AppHelpers.statusBarHeight(context).pxToDp()
        )
    }
}
