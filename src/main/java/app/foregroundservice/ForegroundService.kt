package app.foregroundservice

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * A service that runs in the foreground under the notification its starter builds
 * ([ForegroundStarter.startForegroundService]); [instance] is the one running, whose notification
 * [refreshNotification] posts again.
 */
open class ForegroundService : Service() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        refreshNotification()
        // Restarted by the system with a null intent when its process was killed.
        return START_STICKY
    }

    /** Posts the starter's notification again and keeps the service in the foreground under it. */
    fun refreshNotification() {
        val builder = ForegroundStarter.instance?.notificationBuilder ?: return
        startForeground(ForegroundStarter.NOTIFICATION_ID, builder(this))
    }

    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        lateinit var instance: ForegroundService
    }
}
