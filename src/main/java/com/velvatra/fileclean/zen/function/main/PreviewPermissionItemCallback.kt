/*
 * Overwrites an item's count and text with the given values, wrapping the plain content as an
 * annotated string with no styling.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.buildAnnotatedString

internal class PreviewPermissionItemCallback(
    private val viewModel: FunctionMainViewModel,
) : (MutableState<FileManagerItem>, Long, String) -> Unit {
    override fun invoke(state: MutableState<FileManagerItem>, count: Long, content: String) {
        // The state gets one new value built from its current one.
        state.value =
            FunctionMainViewModel.run { state.value.copyItem(
                count,
                buildAnnotatedString { append(content) },
            ) }
    }
}
