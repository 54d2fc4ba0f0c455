/*
 * Once the activity is resumed, asks the rate-us dialog to show itself if allowed, tagged "home".
 */
package com.velvatra.fileclean.zen.function.main

import androidx.lifecycle.lifecycleScope
import com.velvatra.fileclean.zen.function.rateus.RateUsDialogFragment

internal class HandleOnBackPressedAction(
    private val activity: ZFMainActivity
) : () -> Unit {
    override fun invoke() {
        // Waiting for resumed keeps the dialog off a stopped activity's fragment manager.
        activity.lifecycleScope.launchWhenResumed {
            RateUsDialogFragment.showIfCanShow(activity.supportFragmentManager, "home")
        }
    }
}
