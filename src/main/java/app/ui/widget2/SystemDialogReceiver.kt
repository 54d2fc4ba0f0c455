/*
 * Listens for the system close-dialogs broadcast and reads its reason extra to tell a home-key
 * press from a recent-apps press, on behalf of the overlay it was created with.
 */
package app.ui.widget2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SystemDialogReceiver(private val owner: BaseOverlay): BroadcastReceiver() {
    private val reasonKey = "reason"
    private val recentAppsValue = "recentapps"
    private val homeKeyValue = "homekey"
    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
            val reason = intent.getStringExtra(reasonKey)
            // Home and recent-apps presses are recognised but trigger nothing.
            when {
                homeKeyValue == reason -> {
                }
                recentAppsValue == reason -> {
                }
            }

        }
    }
}
