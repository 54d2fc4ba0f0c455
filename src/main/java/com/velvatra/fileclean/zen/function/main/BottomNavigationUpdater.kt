/*
 * Re-enters the activity's bottom navigation composable when Compose restarts its scope, reusing
 * the captured pager state, tags and changed mask. The file-level suppression lets this code call
 * the runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BottomNavigationUpdater(
    private val activity: ZFMainActivity,
    private val pagerState: PagerState,
    private val tags: List<String>,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    // Runs the bottom navigation again when its recompose scope restarts.
    override fun invoke(composer: Composer, unused: Int) {

        // Sets the lowest bit of the stored mask before updateChangedFlags normalizes it.
        activity.renderBottomNavigation(
            pagerState = pagerState,
            tags = tags,
            composer = composer,
            changed = updateChangedFlags(changed or 0x00000001),
        )
    }
}
