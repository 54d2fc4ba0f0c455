/*
 * Handles the two buttons of the guide display screen, chosen by mode. Mode 0 records a skip event
 * and closes the guide. Any other mode records a click event, opens function 1 through
 * ActivityHelper, and then closes the guide.
 */
package com.velvatra.fileclean.zen.function.splash.guide

import android.view.View
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import kotlinx.reflect.full.EventFacade
import launcher.ActivityHelper
import app.util.AppUtils

class NoobGuideDisplayClickListener(
    val fragment: ZFNoobGuideDisplayFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        val DEFAULT_CODE = ZFNoobGuideDisplayFragment.defaultIndex
        when (mode) {
            0 -> {
                // 跳过：事件上报 -> 关闭引导
                EventFacade.trackEvent("event_guide_skip_click")
                AppUtils.dismissGuide(fragment)
            }
            else -> {
                // 点击：事件上报 -> 打开清理功能 -> 关闭引导
                EventFacade.trackEvent("event_ram_booster_click", "location", "guide")
                val code = ZFCleanActivity.defaultCode
                // The function is started before dismissGuide, which lets the view's context
                // launch it while the fragment is still attached.
                ActivityHelper.startFunction(context, 1, false, false)
                AppUtils.dismissGuide(fragment)
            }
        }
    }
}
