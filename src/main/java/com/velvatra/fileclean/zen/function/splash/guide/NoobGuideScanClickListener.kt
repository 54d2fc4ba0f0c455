/*
 * Handles the skip and get-started buttons of the scan guide. The buttons differ only in the event
 * name sent.
 */
package com.velvatra.fileclean.zen.function.splash.guide

import com.velvatra.fileclean.zen.function.util.NotificationSpHolder
import android.view.View
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import kotlinx.reflect.full.EventFacade

/**
 * NoobGuideScanClickListener:
 * 点击“跳过”或“开始使用”后，设置新用户标记为 false，上报事件并继续后续流程。
 */
// 文件路径：com.velvatra.fileclean.zen.function.splash.guide.NoobGuideScanClickListener
class NoobGuideScanClickListener(
    val fragment: ZFNoobGuideScanFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val DEFAULT_CODE = ZFNoobGuideScanFragment.DEFAULT_CODE
        // 公共逻辑：标记新用户为 false
        val prefs = NotificationSpHolder.sp
        // This is written before the mode check, so both buttons clear the new-user flag.
        NotificationViewModel.putBoolean("is_new_user", false)

        // Mode 0 is skip. Every other value is get started, and both paths end in
        // fragment.showSkipAd.
        if (mode == 0) {
            // 点击“跳过”：上报事件并继续流程
            EventFacade.trackEvent("event_new_guide_skip_click")
            fragment.showSkipAd()
        } else {
            // 点击“开始使用”：上报事件并继续流程
            EventFacade.trackEvent("event_new_guide_get_started_click")
            fragment.showSkipAd()
        }
    }
}
