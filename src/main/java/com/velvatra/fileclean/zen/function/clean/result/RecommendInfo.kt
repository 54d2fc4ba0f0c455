package com.velvatra.fileclean.zen.function.clean.result

import com.velvatra.fileclean.zen.function.base.FunctionType

/**
 * Data class, so equality and hashing compare all five fields.
 */
data class RecommendInfo(
    val iconResId: Int,
    val titleResId: Int,
    val contentResId: Int,
    val actionBtnResId: Int,
    val recommendType: FunctionType
)
