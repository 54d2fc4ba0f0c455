package com.velvatra.fileclean.zen.function.flowmonitor

import android.graphics.drawable.Drawable

/** The rows of the data-flow lists: one header of totals, then one row an app. */
sealed class FlowItems {
    /** Today's total, today's download and upload, and this month's total, in bytes (-1: unknown). */
    data class HeaderItem(val total: Long, val today: Long, val todayUpload: Long, val monthTotal: Long) : FlowItems()

    /** An app's traffic today: its name (status), its share of the day in percent, the size as text. */
    data class AppFlowItem(
        val status: String,
        val percent: Int,
        val text: String?,
        val image: Drawable?,
        val rawSize: Long,
        val sortKey: Long? = rawSize,
    ) : FlowItems()
}
