/*
 * Handles clicks in the usage-access permission dialog on ZFFlowSortActivity. Type 0 sends the
 * user to the system usage access settings through the activity's result launcher. Any other type
 * dismisses the dialog and leaves the screen if permission is still missing. Both paths record a
 * tracking event.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.velvatra.fileclean.zen.function.base.FunctionType
import foreground.ScanStateHolder
import kotlinx.reflect.full.EventFacade

// clickType 0 opens the usage access settings; any other value closes the dialog.
class AuthorityDialogClickListener(
    val activity: ZFFlowSortActivity,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                ScanStateHolder.instance?.openedSettings = true

                // A failed launch only prints a stack trace, and needsPermissionRecheck is then
                // left unset because the launch throws before it.
                kotlin.runCatching {
                    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    activity.resultLauncher.launch(intent)
                    activity.needsPermissionRecheck = true
                }.onFailure { it.printStackTrace() }


                EventFacade.track(
                    null, "event_authority_dialog_click", linkedMapOf(
                        "authority" to FunctionType.FLOW_MONITOR.trackSource
                    )
                )
            }

            else -> {
                activity.permissionDialog?.dismiss()
                // A user who has already granted access stays on the screen.
                if (!ZFFlowSortActivity.hasUsageStatsPermission()) {
                    activity.onBackPressed()
                }
                EventFacade.track(
                    null, "event_authority_dialog_close", linkedMapOf(
                        "authority" to FunctionType.FLOW_MONITOR.trackSource
                    )
                )
            }
        }
    }
}
