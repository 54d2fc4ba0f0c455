/*
 * Starts the standalone ad load for the second step at most once; when loading finishes, a detail
 * lambda switches isShowDetail on.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity

// --- 内部类：StepSecondContentAdLambda ---
internal class StepSecondContentAdLambda(
    private val hasLoadAd: MutableState<Boolean>,
    private val thisActivity: FragmentActivity,
    private val vm: CleanResultViewModel,
    private val activity: ZFCleanResultActivity,
    private val isShowDetail: MutableState<Boolean>
) : () -> Unit {
    override  fun invoke() {
        // hasLoadAd blocks repeat invocations from loading again; it is set right after the
        // request is made, not when loading completes.
        if (!hasLoadAd.value) {
            CleanResultLauncher.loadFinishStandalone(
                activity = thisActivity,
                functionType = vm.functionType,
                onFinish = StepSecondContentDetailLambda(
                    activity,  isShowDetail
                )
            )
            hasLoadAd.value = true
        }
    }
}
