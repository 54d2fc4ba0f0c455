package com.velvatra.fileclean.zen.function.clean.result

import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.main.ZFMainActivity
import com.velvatra.fileclean.zen.function.main.utils.FunctionRouteHelper

internal class GoNextPageAction(private val activity: ZFCleanResultActivity, private val functionType: FunctionType) : () -> Unit {

    override fun invoke() {
        // Cleared first so the back dialog flag is already off before this page finishes.
        activity.isBackDialogShowing.value = false

        // opened from a recall entry
        if (kotlin.jvm.internal.cTNC0B0hEAoqo4kerurDsV9LO.LFEDzLLjEpOvfxJIdEz7tWy(activity)) {
            val localViewModel = ZFMainActivity.localViewModel
            MainPageLauncher.launch(activity)
        }

        FunctionRouteHelper.jumpFunctionAct(
            activity,
            functionType,
            enter_from = "finish",
            needFinish = true
        )
        // Set before finish() so the click type is in place while the activity closes.
        activity.clickType = "recommend_jump"
        activity.finish()
    }
}
