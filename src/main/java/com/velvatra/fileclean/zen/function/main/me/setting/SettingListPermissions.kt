/*
 * Click handler that opens the permission manager screen with the stored context, then records an
 * analytics event.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import kotlinx.reflect.full.EventFacade

class SettingListPermissions(
    private val settingPage: SettingPage,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        ZFPermissionManagerActivity.start(context)
        EventFacade.trackEvent("event_manage_ermissions_click")
    }
}
