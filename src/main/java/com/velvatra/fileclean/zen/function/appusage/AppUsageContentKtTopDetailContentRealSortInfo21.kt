/*
 * Builds the chart data: up to three usage entries, in list order, as pairs of time and app name.
 * When more entries exist, it adds one extra pair that sums the rest under the R.string.lg label.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.velvatra.fileclean.zen.R
import kotlin.collections.ArrayList

internal class AppUsageContentKtTopDetailContentRealSortInfo21(private val resources: Resources, private val useInfo: MutableState<UsageChartMsg>) : Function0<List<Pair<Long, String>>> {
    override fun invoke(): List<Pair<Long, String>> {
        val sortedList = ArrayList(useInfo.value.data)

        val realSortInfo = ArrayList<Pair<Long, String>>()
        val topThree = sortedList.take(3)
        topThree.forEach { realSortInfo.add(Pair(it.usageTime, it.appName)) }

        // other size
        if (topThree.size < useInfo.value.data.size) {
            // removeAll drops every element equal to one of the first three. Example: five entries
            // of 50, 40, 30, 20 and 10 give three pairs plus an extra pair of 30.
            val others = ArrayList(sortedList).apply { removeAll(topThree) }
            val otherSize = others.sumOf { it.usageTime }
            val otherName = resources.getString(R.string.lg)
            realSortInfo.add(Pair(otherSize, otherName))
        }

        // A single entry needs no sorting; larger lists are sorted with the
        // FY77DjfpqUBr7omKlLEswVukf8(1) comparator.
        if (realSortInfo.size > 1) {
            realSortInfo.sortWith(com.airbnb.lottie.parser.moshi.FY77DjfpqUBr7omKlLEswVukf8(1))
        }
        return realSortInfo
    }
}
