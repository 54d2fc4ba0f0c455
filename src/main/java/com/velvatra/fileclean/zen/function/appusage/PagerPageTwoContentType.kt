/*
 * Gives each page-two row a null content type, whatever item it holds.
 */
package com.velvatra.fileclean.zen.function.appusage

internal class PagerPageTwoContentType(private val items: List<UsageMsg>) {
    operator fun invoke(index: Int) = when (items[index]) {
        else -> null
    }

}
