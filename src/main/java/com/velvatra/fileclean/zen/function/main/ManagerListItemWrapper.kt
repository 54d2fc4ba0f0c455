/*
 * Wraps renderManagerListItem as an invocable composable for one item, passing the State itself
 * rather than its value.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ManagerListItemWrapper(
    private val activity: ZFMainActivity,
    private val state: State<FileManagerItem>
) {
    @Composable
    operator fun invoke() {
        activity.renderManagerListItem(state)
    }
}
