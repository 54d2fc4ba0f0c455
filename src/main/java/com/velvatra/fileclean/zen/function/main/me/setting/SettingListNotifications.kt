/*
 * Click handler that opens the notification toolbar screen by passing the stored context to
 * ZFNotificationToolbarActivity.start.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import com.velvatra.fileclean.zen.function.notificationbar.ZFNotificationToolbarActivity

class SettingListNotifications(
    private val settingPage: SettingPage,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        ZFNotificationToolbarActivity.start(context)
    }
}
