package com.velvatra.fileclean.zen.function.flowmonitor

// Orders items by descending sortKey; items without a key compare as equal.
val FlowListComparator: (FlowItems.AppFlowItem, FlowItems.AppFlowItem) -> Int =
    compare@{ o1, o2 ->
        val item1 = o1.sortKey ?: return@compare 0
        val item2 = o2.sortKey ?: return@compare 0

        // Larger keys sort first, so with keys 5 and 3 the item with 5 comes before the other.
        if (item1 > item2) {
            -1
        } else if (item1 < item2) {
            1
        } else {
            0
        }
    }
