package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Re-runs the toolbox item composable when its scope is recomposed.
@Composable
private fun ToolboxItem2Content(
    activity: ZFMainActivity,
    item: State<ToolboxItem>,
) = with(activity) {
    // Passes the State itself, not its value, so renderToolboxItem does the read.
    activity.renderToolboxItem2(item)
}
