/*
 * Holds a list of UsageMsg entries together with maxValue and createTime values.
 */
package com.velvatra.fileclean.zen.function.appusage

data class UsageChartMsg(val data: List<UsageMsg>, val maxValue: Long, val createTime: Long)
