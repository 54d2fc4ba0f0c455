/*
 * Broadcast receiver that, for any broadcast it gets, starts ZenFileService through
 * NotificationHelper and then sets the app's own package to enabled without killing it.
 */
package com.velvatra.fileclean.zen.function.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.velvatra.fileclean.zen.function.util.NotificationHelper

class ZFScheduleReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any exception is discarded, so if starting the service throws, the enabled-state call is
        // skipped.
        try {
            NotificationHelper.startZenFileService(false)


            val pm = context.packageManager
            pm.setApplicationEnabledSetting(context.packageName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )


        } catch (e: Exception) {
        }
    }
}
