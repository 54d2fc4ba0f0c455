/*
 * Writes a size label onto a file manager item state. A size of -1 gives a dash label, and any
 * other size gives its formatted value. Both branches set the count to 10.
 */
package com.velvatra.fileclean.zen.function.main

import android.content.Context
import androidx.compose.runtime.MutableState
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter

internal class PreviewItem2Callback(
    private val viewModel: FunctionMainViewModel,
    private val context: Context,
) : (MutableState<FileManagerItem>, Long) -> Unit {
    override fun invoke(state: MutableState<FileManagerItem>, size: Long) {
        // -1 is the only size treated as unknown.
        if (size == -1L) {
            state.value = FunctionMainViewModel.run { state.value.copyItem(10L, createDashLabel()) }
        } else {
            val sizeInfo = FileSizeFormatter.getSize(size)
            state.value =
                FunctionMainViewModel.run { state.value.copyItem(
                    10L,
                    UniversalText(context, sizeInfo.format1000),
                ) }
        }
    }
}
