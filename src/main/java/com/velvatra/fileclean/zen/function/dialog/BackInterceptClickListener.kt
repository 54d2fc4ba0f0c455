/*
 * Handles both buttons of the back-intercept dialog: mode 0 runs the dialog's secondary action and
 * any other mode runs its exit action, and either way the dialog is dismissed and a click event is
 * logged.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.view.View

class BackInterceptClickListener(private val dialog: ZFBackInterceptDialog ,private val mode : Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.secondaryAction?.invoke()
                dialog.dismissAllowingStateLoss()
                dialog.logEvent("event_clean_cancel_dialog_confirm_click")
            }

            else -> {
                dialog.exitButton?.invoke()
                dialog.dismissAllowingStateLoss()
                dialog.logEvent("event_clean_cancel_dialog_cancel_click")
            }
        }
    }
}
