/*
 * Pairs two ModifierBg values, one for press and one for cancel.
 */
package com.velvatra.fileclean.zen.function.util.compose

data class BgSelector(
    val press: ModifierBg,
    val cancel: ModifierBg
)
