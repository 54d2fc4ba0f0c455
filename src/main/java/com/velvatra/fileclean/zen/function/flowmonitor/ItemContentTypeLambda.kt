package com.velvatra.fileclean.zen.function.flowmonitor

internal class ItemContentTypeLambda(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every item shares the same (null) content type.
        items[index]
        return null
    }
}
