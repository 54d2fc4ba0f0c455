/*
 * One app's usage record: the icon and package name may be null, and the usage fields can be
 * changed after construction.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.graphics.drawable.Drawable

data class UsageMsg(
    val appName: String,
    val appIcon: Drawable?,
    var usageTimeStr: String?,
    var usageTime: Long,
    var useTimes: Int,
    val packageName: String?,
)
