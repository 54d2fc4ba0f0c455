/*
 * Starts the rate-us flow by handing the activity's support fragment manager to
 * RateUsLauncher.show, tagged "clean_finish"; each invocation makes one such call.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.fragment.app.FragmentManager
import com.velvatra.fileclean.zen.function.rateus.RateUsDialogFragment
import rating.RateUsLauncher

internal class OnCreateLambda2(private val activity: ZFCleanResultActivity) : () -> Unit {
    override fun invoke() {
        val noStyleSuffix: Int = RateUsDialogFragment.NO_STYLE
        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
        RateUsLauncher.show(supportFragmentManager, "clean_finish")
    }
}
