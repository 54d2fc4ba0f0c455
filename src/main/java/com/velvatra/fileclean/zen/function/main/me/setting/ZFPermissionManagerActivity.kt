/*
 * Shows the permission management screen and copies each permission's current state into
 * PermissionViewModel fields. Preference-backed toggles are read once in onCreate. Permissions
 * granted through the system are rechecked in onResume, so their values refresh whenever the
 * screen returns to the foreground.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder.app
import com.velvatra.fileclean.zen.function.appusage.AppUsageViewmodel
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder
import policy.PolicyManager

class ZFPermissionManagerActivity : AppCompatActivity() {
    private val viewModel: PermissionViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            // Lets content draw under the status bar and makes the bar transparent, for an
            // edge-to-edge layout.
            window?.let { win ->
                win.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                win.statusBarColor = android.graphics.Color.TRANSPARENT
            }

        setContent {
            // permissionPage is set by its property initializer when the activity is constructed,
            // so it already exists when onCreate runs.
            permissionPage.ContentWidget(onBack = ::onBackPressed)
        }

        viewModel.overlayAccessGranted.value = PolicyManager.getInstance(app).prefs.getBoolean("key_fgs_entry_show", true)
        // The user's saved choice wins; without one, the policy default applies, and true is used
        // when neither is stored.
        viewModel.batteryAccessGranted.value = NotificationSpHolder.sp.value.getBoolean("user_set_notification_toolbar",
            PolicyManager.getInstance(app).prefs
                .getBoolean(
                "key_fgs_default_status",
                true
            )
        )
    }
    override fun onResume() {
        super.onResume()
        viewModel.storageRequested.value = com.bumptech.glide.SharedHelpers.hasAllFilesAccess(this)
        viewModel.notificationAccessGranted.value =
            androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled()
        // A fresh AppUsageViewmodel is created on each resume only to run this check.
        val usage = AppUsageViewmodel()
        val hasPermission = usage.hasUsageAccess(this)
        viewModel.usageAccessGranted.value = hasPermission
    }

    @JvmField
    val permissionPage = PermissionManagerPage()
    companion object {
        @JvmField val analyticsTracker = ActivityHelper.AnalyticsTracker(9, 0)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ZFPermissionManagerActivity::class.java))
        }
    }
}
