/*
 * No-op default back click listener for TitleBar.
 */
package com.velvatra.fileclean.zen.function.util.compose

val TitleBarEmptyOnClickListener = {}
