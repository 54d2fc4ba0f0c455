/*
 * Orders Medium by a single key chosen from sortFlags in a fixed priority: name, then path, size,
 * modified, and finally taken. Bit 0x8000 switches the text keys to natural comparison, and bit
 * 0x400 reverses the result.
 */
package com.velvatra.fileclean.zen.function.files.core.helpers

import com.velvatra.fileclean.zen.function.files.core.models.Medium
import naturalsort.compareToNatural
import java.util.Locale

class MediaComparator(val sortFlags: Int) : Comparator<Medium> {

    override fun compare(a: Medium, b: Medium): Int {
        val firstValue: Int
        when {
            // The first matching bit wins, so flags 0x05 sort by name and never by size.
            1 and sortFlags != 0 -> {
                val firstFile = a.name.lowercase(Locale.getDefault())
                val secondFile = b.name.lowercase(Locale.getDefault())
                // Both text keys are lowercased first, so case never affects the order. The
                // comparison is natural when 0x8000 is set and lexicographic otherwise.
                firstValue = if (0x8000 and sortFlags != 0) {
                    firstFile.compareToNatural(secondFile)
                } else {
                    firstFile.compareTo(secondFile)
                }
            }
            0x20 and sortFlags != 0 -> {
                val firstFile = a.path.lowercase(Locale.getDefault())
                val secondFile = b.path.lowercase(Locale.getDefault())

                firstValue = if (0x8000 and sortFlags != 0) {
                    firstFile.compareToNatural(secondFile)
                } else {
                    firstFile.compareTo(secondFile)
                }
            }
            0x04 and sortFlags != 0 -> firstValue = a.size.compareTo(b.size)
            // When none of the bits 0x01, 0x20, 0x04 or 0x02 is set, the capture time decides.
            0x02 and sortFlags != 0 -> firstValue = a.modified.compareTo(b.modified)
            else -> firstValue = a.taken.compareTo(b.taken)
        }
        // For example, flags 0x402 sort by modified with the larger time first.
        return if (0x400 and sortFlags != 0) {
            firstValue * -1
        } else {
            firstValue
        }
    }
}
