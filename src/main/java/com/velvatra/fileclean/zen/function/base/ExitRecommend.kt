/*
 * Holds the icon, target function and title and button string resources for one exit-dialog
 * recommendation.
 */
package com.velvatra.fileclean.zen.function.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ExitRecommend(
    @DrawableRes
    val icon: Int,
    val functionType: FunctionType,
    @StringRes
    val title: Int,
    @StringRes
    val button: Int,
)
