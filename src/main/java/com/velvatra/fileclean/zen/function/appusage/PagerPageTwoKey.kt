/*
 * Adapts a key function of index and item so it takes only an index.
 */
package com.velvatra.fileclean.zen.function.appusage

internal class PagerPageTwoKey(
    private val key: (index: Int, item: Any) -> Any, private val items: List<UsageMsg>
) {
    operator fun invoke(index: Int): Any = key(index, items[index])

}
