/*
 * Composable that draws the main scaffold by delegating to the activity.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable

@Composable
private fun OnCreateContent(activity: ZFMainActivity) = with(activity) {
    activity.renderMainScaffold()
}
