package com.velvatra.fileclean.zen.function.clean.result

import androidx.fragment.app.FragmentManager
import com.velvatra.fileclean.zen.function.rateus.RateUsDialogFragment
import dialog.DialogLauncher

/**
 * Shows the dialog tagged "clean_finish" through the activity's support fragment manager.
 */
internal class OnCreateLambda2(private val activity: ZFCleanResultActivity) : () -> Unit {
    override fun invoke() {
        val noStyleSuffix: Int = RateUsDialogFragment.NO_STYLE_SUFFIX
        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
        DialogLauncher.show(supportFragmentManager, "clean_finish")
    }
}
