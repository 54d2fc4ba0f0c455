/*
 * Opens the system usage-access settings screen through the supplied result launcher, after first
 * setting openedSettings on the ScanStateHolder instance if one exists.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import foreground.ScanStateHolder

internal class PermissionManagerUsageAccessRequest(val launcherActivity: ManagedActivityResultLauncher<Intent, ActivityResult>) :
    Function0<kotlin.Unit> {
    override fun invoke() {
        // With a null instance the flag is skipped, but the settings screen still opens.
        ScanStateHolder.instance?.openedSettings = true
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        launcherActivity.launch(intent)
    }
}
