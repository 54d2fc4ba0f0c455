/*
 * Routes from the clean result screen to a recommended function: it hides the back dialog, reopens
 * the main screen when the page was opened from a recall entry, then launches the chosen function
 * and finishes the result screen.
 */
package com.velvatra.fileclean.zen.function.clean.result

import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.main.ZFMainActivity
import com.velvatra.fileclean.zen.function.main.utils.FunctionRouteHelper

internal class GoNextPageAction(private val activity: ZFCleanResultActivity, private val functionType: FunctionType) : () -> Unit {

    override fun invoke() {
        activity.isBackDialogShowing.value = false

        // opened from a recall entry
        if (activity.intent.getBooleanExtra("key_is_from_recall", false)) {
            val localViewModel = ZFMainActivity.localViewModel
            // Started before the function page, so the main screen sits beneath it in the back
            // stack.
            activity.startActivity(android.content.Intent(activity, ZFMainActivity::class.java))
        }

        FunctionRouteHelper.jumpFunctionAct(
            activity,
            functionType,
            source = "finish",
            isFromRecommend = true
        )
        // Set before finish() so the value is in place when the activity closes.
        activity.clickType = "recommend_jump"
        activity.finish()
    }
}
