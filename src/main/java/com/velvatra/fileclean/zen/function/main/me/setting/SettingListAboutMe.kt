/*
 * Click handler for the about entry: opens the screen through ZFAboutMeActivity.versionInfo, then
 * records an analytics event.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import kotlinx.reflect.full.EventFacade

class SettingListAboutMe(
    private val settingPage: SettingPage,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        ZFAboutMeActivity.versionInfo.openSettingsScreen(context)
        EventFacade.trackEvent("event_about_me_click")
    }
}
