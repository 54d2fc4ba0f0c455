/*
 * Handles taps on the exit-intercept dialog's buttons. Action 0 logs the click with the
 * recommended feature's tracking source, dismisses the dialog and opens that feature through the
 * ad-gated route. Any other action logs a cancel and finishes the hosting activity.
 */
package com.velvatra.fileclean.zen.function.base

import android.view.View
import com.velvatra.fileclean.zen.function.main.utils.FunctionRouteHelper
import kotlinx.reflect.full.EventFacade

/**
 * action picks the branch: 0 is the recommendation button, and every other value is treated as
 * cancel.
 */
class BackDialogClickListener(
    val dialog: ZFBackAppInterceptDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val exitRecommend = dialog.exitRecommend
                EventFacade.trackEvent(
                        "event_quit_dialog_click",
                        "whereabouts",
                        exitRecommend.functionType.trackSource
                    )
                // Dismiss & navigate
                dialog.dismissAllowingStateLoss()
                // If the dialog has no host activity, navigation is skipped without error.
                dialog.activity?.let { activity ->
                    FunctionRouteHelper.jumpFunctionActWithAd(
                        activity,
                        exitRecommend.functionType,
                        "quit_dialog"
                    )
                }
            }
            else -> {
                EventFacade.trackEvent("event_quit_dialog_cancel")
                // Cancel
                dialog.activity?.finish()
            }
        }
    }
}
