/*
 * Exposes the activity's renderManagerGcContent composable as an object that can be invoked like a
 * function.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable

internal class ManagerGcContentWrapper(
    private val activity: ZFMainActivity
) {
    @Composable
    operator fun invoke() {
        activity.renderManagerGcContent()
    }
}
