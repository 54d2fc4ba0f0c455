/*
 * Immutable data for one file-category tile: its type, title and icon resources, item count,
 * styled label and background color.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

import com.velvatra.fileclean.zen.function.base.FunctionType

data class FileManagerItem(
    val type: FunctionType,
    val titleResId: Int,
    val iconResId: Int,
    val count: Long,
    val content: AnnotatedString,
    val backgroundColor: Color
)
