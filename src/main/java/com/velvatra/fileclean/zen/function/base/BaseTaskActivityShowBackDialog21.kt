/*
 * Completion callback for the return ad. It closes the loading dialog if one was shown, then
 * continues the back flow through stopBackCall.
 */
package com.velvatra.fileclean.zen.function.base

import com.velvatra.fileclean.zen.function.dialog.LoadingDialog

class BaseTaskActivityShowBackDialog21(private val adLoadingDialog: LoadingDialog?, private val activity: BaseTaskActivity) : () -> Unit {
    override fun invoke() {
        adLoadingDialog?.dismiss()
        activity.stopBackCall()
    }
}
