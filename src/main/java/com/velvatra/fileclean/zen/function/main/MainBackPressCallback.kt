/*
 * Handles the back key on the main activity. While an ad is loading, a press does nothing. It runs
 * HandleOnBackPressedAction when a FiveStarPraiseManager instance exists and
 * NotificationViewModel's show condition holds now. In every other case it shows the activity's
 * exit-intercept dialog.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.activity.OnBackPressedCallback
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.rateus.FiveStarPraiseManager

/**
 * ZFMainActivity 的返回键回调实现
 */
class MainBackPressCallback(val activity: ZFMainActivity) :
    OnBackPressedCallback(true) {
    /**
     * The callback is created enabled, so every press that reaches it is consumed here, even on
     * paths that do nothing.
     */
    override fun handleOnBackPressed() {
        if (activity.adLoading.value) {
            return
        }

        if (FiveStarPraiseManager.instance.value == null) {
            // 五星好评弹窗不出现的情况
            ZFMainActivity.showBackAppInterceptDialog(activity)
            return
        }

        val fiveStarPraiseManager = FiveStarPraiseManager.instance.value!!
        val mainBackPressAction = HandleOnBackPressedAction(activity)
        // On the true path the pending enterHomeJob is cancelled and cleared, the remind moment is
        // updated and the back action runs. isShowRate records which path was taken.
        val isShowRate = if (NotificationViewModel.checkShowConditionNow() && NotificationViewModel.checkShowConditionNow()) {
            // 取消计时任务
            fiveStarPraiseManager.enterHomeJob?.cancel()
            fiveStarPraiseManager.enterHomeJob = null

            NotificationViewModel.updateClickRemindMoment()

            mainBackPressAction()

            true
        } else {
            false
        }

        if (isShowRate.not()) {
            ZFMainActivity.showBackAppInterceptDialog(activity)
            return
        }
    }


}
