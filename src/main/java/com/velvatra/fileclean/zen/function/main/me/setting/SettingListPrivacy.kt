/*
 * Click handler that records an analytics event, then opens a web page through AppNavigator,
 * taking its URL and title from string resources.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.web.ZFCommonWebActivity
import kotlinx.reflect.full.EventFacade
import app.redpacket.AppNavigator

class SettingListPrivacy(
    private val settingPage: SettingPage,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        EventFacade.trackEvent("event_privacy_policy_click")
        // The URL is read through the application instance, while the title uses the caller's
        // context and so follows that context's resources.
        val url = MApp.instance.getString(R.string.nt)
        val title = context.getString(R.string.lz)
        // Ensures the web activity class is initialised before it is opened.
        ZFCommonWebActivity.DEFAULT_FLAGS
        AppNavigator.openWebPage(context, url, title)
    }
}
