package app.foregroundservice

import android.app.ActivityManager
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Starts a [ForegroundService] and keeps the builder of the notification it runs under. One per
 * process ([instance]), made by its first caller.
 */
class ForegroundStarter(private val context: Context) {
    var notificationBuilder: ((Context) -> Notification)? = null
        private set

    /**
     * [foreground] says the caller is in the foreground, where a plain start is allowed; from the
     * background only a foreground-service start is. Either way the service then posts the
     * notification [builder] makes.
     */
    fun startForegroundService(intent: Intent, builder: (Context) -> Notification, foreground: Boolean) {
        notificationBuilder = builder
        if (foreground) {
            context.startService(intent)
        } else {
            ContextCompat.startForegroundService(context, intent)
        }
    }

    companion object {
        /** The id of the notification the service runs under, the app's resident notification. */
        const val NOTIFICATION_ID = 10101

        @JvmField
        var instance: ForegroundStarter? = null

        @JvmStatic
        fun isServiceRunning(context: Context, component: ComponentName): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only this app's own services are listed, which is all this asks about.
            @Suppress("DEPRECATION")
            return manager.getRunningServices(Int.MAX_VALUE).any { it.service == component }
        }
    }
}
