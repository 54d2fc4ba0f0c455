/*
 * Callback that closes the loading dialog, dispatches FlowMonitorDefault.instance to the
 * activity's view model, and only then clears adShowing.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import com.velvatra.fileclean.zen.function.dialog.LoadingDialog

internal class ZFFlowSortActivityShowScanFinishAd1(
    private val adLoading: LoadingDialog,
    private val activity: ZFFlowSortActivity
) : () -> Unit {
    override fun invoke() {
        adLoading.dismiss()
        val noopGuideViewModel = activity.viewModel
        noopGuideViewModel.dispatch(FlowMonitorDefault.instance)
        activity.adShowing = false
    }
}
