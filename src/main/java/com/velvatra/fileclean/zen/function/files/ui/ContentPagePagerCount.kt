package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.runtime.MutableState
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem

/**
 * Page count provider for the content pager
 * @param list MutableState<List<SelectItem>>
 */
internal class ContentPagePagerCount(
    private val list: MutableState<List<SelectItem>>
) : () -> Int {
    /**
     * The list is read on every call, so replacing list.value changes the page count.
     */
    override fun invoke(): Int {
        return list.value.size
    }
}
