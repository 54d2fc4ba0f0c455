package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable

// Re-runs the toolbox native composable when its scope is recomposed.
@Composable
private fun ToolboxNativeContent(activity: ZFMainActivity) = with(activity) {
    // The with(activity) receiver is unused here, because the call names activity explicitly.
    activity.renderToolboxNative()
}
