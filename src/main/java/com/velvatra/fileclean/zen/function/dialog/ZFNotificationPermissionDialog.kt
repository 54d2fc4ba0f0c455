/*
 * Shows a notification permission guide dialog. It logs a page-show event when its view is set up
 * and attaches a click listener, built from this dialog, to the frame.
 * buildNotificationSettingsIntent returns an intent for the app's notification settings screen, or
 * for the app details screen as a fallback. It returns null when the fragment has no context or
 * neither screen resolves.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.velvatra.fileclean.zen.function.base.BaseDialogFragment
import com.velvatra.fileclean.zen.function.base.BaseViewModel
import androidx.databinding.DataBindingUtil
import app.ui.binding.NotificationPermissionBinding
import com.velvatra.fileclean.zen.R
import kotlinx.reflect.full.EventFacade

class ZFNotificationPermissionDialog : BaseDialogFragment<BaseViewModel>() {
    val binding: NotificationPermissionBinding by lazy {
        DataBindingUtil.inflate(
            layoutInflater, R.layout.br, null, false
        )
    }

    override fun initView() {
        EventFacade.trackEvent("event_notifications_guide_page_show")
        // The allow button opens the system's notification settings with the hint over them.
        binding.frame.setOnClickListener(com.applovin.mediation.nativeAds.c1be4xt04OPwGrSUP(this, 9))
    }

    override fun configureDialog(dialog: Dialog) {
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initData() {
    }

    /**
     * Each candidate intent is kept only if queryIntentActivities finds at least one
     * default-matching activity for it. For example, if the notification settings query returns an
     * empty list but the details query finds one activity, the details intent with a package URI
     * is returned.
     */
    fun buildNotificationSettingsIntent(info: ApplicationInfo): Intent? {
        val context = this.context ?: return null


        val settingsNoticeIntent = Intent().apply {
            // FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a context that is not an
            // Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("app_package", info.packageName)
            putExtra("android.provider.extra.APP_PACKAGE", info.packageName)
            putExtra("app_uid", info.uid)
        }
        val settingsActivityList =
            context.packageManager.queryIntentActivities(settingsNoticeIntent,
                PackageManager.MATCH_DEFAULT_ONLY)
        // The package name is passed under two extra keys, along with the uid, and the same intent
        // object is returned when it resolves.
        return if (settingsActivityList.size > 0) {
            settingsNoticeIntent
        } else {
            val settingDetailIntent = Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", info.packageName, null)
            }
            val detailActivityList =
                context.packageManager.queryIntentActivities(settingDetailIntent, PackageManager.MATCH_DEFAULT_ONLY)
            if (detailActivityList.size > 0) {
                settingDetailIntent
            } else {
                null
            }
        }
    }

    /**
     * These overrides only call the superclass, so dismiss and stop behave as in
     * BaseDialogFragment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStop() {
        super.onStop()
    }
}
