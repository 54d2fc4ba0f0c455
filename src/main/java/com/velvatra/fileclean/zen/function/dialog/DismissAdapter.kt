/*
 * Routes a dismissal by kind. Kind 0 fires target as a click listener with a null view, and other
 * kinds hand target and the dialog to NativeAdPresenter.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.content.DialogInterface
import android.view.View
import com.vungle.ads.internal.presenter.NativeAdPresenter

class DismissAdapter(
    val target: Any,
    val kind: Int
): DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when(kind) {
            // The cast throws ClassCastException if target does not match its kind.
            0 -> (target as View.OnClickListener).onClick(null as View?)
            else -> NativeAdPresenter.gsR1Q2NGht(target as NativeAdPresenter, dialog)
        }
    }
}
