/*
 * Reports a null content type for every index; items[index] still throws for an out-of-range
 * index.
 */
package com.velvatra.fileclean.zen.function.appusage

class IndexedItemType(
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
