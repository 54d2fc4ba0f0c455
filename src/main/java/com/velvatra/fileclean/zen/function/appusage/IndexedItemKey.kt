/*
 * Builds a list item key by passing both the index and the element at that index to key.
 */
package com.velvatra.fileclean.zen.function.appusage

class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
