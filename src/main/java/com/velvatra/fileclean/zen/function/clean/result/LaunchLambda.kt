/*
 * Opens the clean result screen through CleanResultLauncher with the captured function type,
 * header, origin flags and step, then runs the caller's callback.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.fragment.app.FragmentActivity
import com.velvatra.fileclean.zen.function.base.FunctionType

// --- 内部类：LaunchLambda ---
internal class LaunchLambda(
    private val context: FragmentActivity,
    private val functionType: FunctionType,
    private val cleanResultHeader: CleanResultHeader,
    private val isFromRecall: Boolean,
    private val isFromRecommend: Boolean,
    private val resultStep: Int,
    private val launchCallBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        CleanResultLauncher.startResultActivity(
            context,
            functionType,
            cleanResultHeader,
            isFromRecall,
            isFromRecommend,
            resultStep
        )
        // The callback runs only after startResultActivity has returned, so it sees the launch
        // already requested.
        launchCallBack.invoke()
    }
}
