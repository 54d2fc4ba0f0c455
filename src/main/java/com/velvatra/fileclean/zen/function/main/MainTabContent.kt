/*
 * Chooses a pager page's content by the tab key at that index, and draws the activity's manager or
 * toolbox content.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
fun PagerScope.MainTabContent(
    page: Int,
    tabs: SnapshotStateList<String>,
    activity: ZFMainActivity,
) {
    // A key other than these two draws nothing, and page must be a valid index into tabs.
    when (tabs[page]) {
        "manager" -> activity.renderManagerContent(activity)
        "toolbox" -> activity.renderToolboxContent(activity)
    }
}
