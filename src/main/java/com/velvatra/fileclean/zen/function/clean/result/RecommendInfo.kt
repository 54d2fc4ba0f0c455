/*
 * Groups icon, title, subtitle and button resource IDs with the FunctionType being recommended.
 */
package com.velvatra.fileclean.zen.function.clean.result

import com.velvatra.fileclean.zen.function.base.FunctionType

data class RecommendInfo(
    val iconResId: Int,
    val titleResId: Int,
    val subTitleResId: Int,
    val btnResId: Int,
    val recommendType: FunctionType
)
