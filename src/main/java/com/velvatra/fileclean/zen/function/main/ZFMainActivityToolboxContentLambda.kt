/*
 * Composable wrapper that renders the toolbox content, passing the activity as its argument.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable

internal class ZFMainActivityToolboxContentLambda(
    private val activity: ZFMainActivity
) {
    @Composable
    operator fun invoke() {
        activity.renderToolboxContent(activity)
    }
}
