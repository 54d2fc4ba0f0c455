package androidx.compose.foundation.text.selection

import java.util.Comparator

/**
 * Comparator that either orders by selection position ([kind] 0) or
 * delegates to [delegate] and reads its result as a number.
 */
class JvFO55aq2bBJHxpt(
    val delegate: Function2<Any?, Any?, Any?>,
    val kind: Int,
) : Comparator<Any?> {
    /**
     * Kinds other than 0 need the delegate to return a Number, or the cast throws; fractional
     * results are truncated.
     */
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        0 -> SelectionRegistrarImpl.da21XNSEkg5c(delegate, first, second)
        else -> (delegate(first, second) as Number).toInt()
    }
}
