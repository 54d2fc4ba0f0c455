package com.velvatra.fileclean.zen.function.clean.garbage

import android.view.View
import android.widget.ExpandableListView
import scan.result.info.SortScannerInfo

class GarbageGroupClickListener(val fragment: ZFGarbageDisplayFragment) : ExpandableListView.OnGroupClickListener {

    override fun onGroupClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        id: Long
    ): Boolean {
        // Consume the click (no expanding) when there is no data or the group is empty
        val list: List<SortScannerInfo> = fragment.adapter?.groups as List<SortScannerInfo>? ?: return true
        // Returning true consumes the click, so only groups whose size is 0 bytes stay collapsed.
        // groupPosition must be within groups.
        return list[groupPosition].size == 0L
    }
}
