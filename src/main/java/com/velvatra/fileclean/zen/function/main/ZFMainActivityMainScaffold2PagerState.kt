/*
 * Supplies the pager's page count, reading tabs.size on every call so the count follows changes to
 * the list.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ZFMainActivityMainScaffold2PagerState(
    private val tabs: SnapshotStateList<String>,
) : Function0<Int> {
    override fun invoke(): Int = tabs.size
}
