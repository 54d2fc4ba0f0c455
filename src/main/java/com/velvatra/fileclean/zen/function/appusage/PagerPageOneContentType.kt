/*
 * Gives each page-one row a null content type, whatever item it holds.
 */
package com.velvatra.fileclean.zen.function.appusage

internal class PagerPageOneContentType(private val items: List<UsageMsg>) {
    operator fun invoke(index: Int) = when (items[index]) {
        else -> null
    }

}
