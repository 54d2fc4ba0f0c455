/*
 * No-op default finish callback used by the shake modifier.
 */
package com.velvatra.fileclean.zen.function.util.compose

val ShakeEmptyOnAnimationFinish: () -> Unit = {}
