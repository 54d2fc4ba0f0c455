package com.google.common.collect

import java.util.Comparator

/**
 * Mode 0 casts yd1XBNNFZKeV2cD to a Comparator over each entry's da21XNSEkg5c() value. Any other
 * mode casts it to an array of selectors.
 */
class Xpzc8iC3QU2C(
    @JvmField val yd1XBNNFZKeV2cD: Any,
    @JvmField val ZtRg8uFMeAv4b: Int
) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        return when (this.ZtRg8uFMeAv4b) {
            /* kind 0 compares Guava's internal entries through an R8-renamed accessor (Mqd7NyX9ZQ5CFKLn), which the served Guava doesn't expose
            0 -> {
                val comparator = this.yd1XBNNFZKeV2cD as Comparator<Any?>
                val firstEntry = first as Mqd7NyX9ZQ5CFKLn
                val secondEntry = second as Mqd7NyX9ZQ5CFKLn
                comparator.compare(firstEntry.da21XNSEkg5c(), secondEntry.da21XNSEkg5c())
            }
            */
            else -> {
                // Compares by each selector in turn; the first non-zero result wins.
                val selectors = this.yd1XBNNFZKeV2cD as Array<(Any?) -> Any?>
                val length = selectors.size
                // Stays 0 when every selector ties or the array is empty, so such elements compare
                // equal.
                var result = 0
                var index = 0
                while (index < length) {
                    val comparison = compareValues(
                        selectors[index].invoke(first) as Comparable<Any>?,
                        selectors[index].invoke(second) as Comparable<Any>?
                    )
                    if (comparison != 0) {
                        result = comparison
                        break
                    } else {
                        index++
                    }
                }
                result
            }
        }
    }
}
