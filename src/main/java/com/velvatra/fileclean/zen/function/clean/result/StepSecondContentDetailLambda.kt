/*
 * Launches StepSecondContentDetailCoroutine in the activity's lifecycleScope, so the delayed
 * isShowDetail update is cancelled along with that scope.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// --- 内部类：StepSecondContentDetailLambda ---
internal class StepSecondContentDetailLambda(
    private val activity: ZFCleanResultActivity,
    private val isShowDetail: MutableState<Boolean>
) : () -> Unit {
    override  fun invoke() {
        // launch returns at once, so the caller does not wait for the 100 ms delay.
        activity.lifecycleScope.launch {
            StepSecondContentDetailCoroutine(
                isShowDetail = isShowDetail,
            ).invokeSuspend()
        }
    }
}
