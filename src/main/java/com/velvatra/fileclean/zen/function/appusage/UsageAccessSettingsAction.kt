/*
 * Logs a usage-access dialog click, marks in ScanStateHolder that settings were opened, then
 * launches the system usage-access settings screen through the result launcher.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

class UsageAccessSettingsAction(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : Function0<Unit> {
    override fun invoke() {
        // 打点：Appusage 权限弹窗点击
        kotlinx.reflect.full.EventFacade.track(null, "event_authority_dialog_click", linkedMapOf("authority" to "appusage"))
        // The safe call skips setting the flag when no ScanStateHolder instance exists.
        foreground.ScanStateHolder.instance?.openedSettings = true
        // This action string is the platform value of Settings.ACTION_USAGE_ACCESS_SETTINGS.
        val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
        launcher.launch(intent)
    }
}
