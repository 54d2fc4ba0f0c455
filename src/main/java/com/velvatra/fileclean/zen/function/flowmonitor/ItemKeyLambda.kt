/*
 * Builds a lazy-list key by passing an index and its item to key.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

internal class ItemKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
