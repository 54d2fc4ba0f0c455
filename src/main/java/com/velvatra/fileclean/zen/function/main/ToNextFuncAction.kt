/*
 * Clears the activity's ad-loading flag, then routes to the chosen function's screen with an ad,
 * source "home".
 */
package com.velvatra.fileclean.zen.function.main

import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.main.utils.FunctionRouteHelper

private class ToNextFuncAction(
    private val activity: ZFMainActivity,
    private val type: FunctionType,
) : () -> Unit {
    override fun invoke() {
        // Reset before the jump so the flag is not left set.
        activity.adLoading.value = false
        FunctionRouteHelper.jumpFunctionActWithAd(activity, type, "home", false)
    }
}
