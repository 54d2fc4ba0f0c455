package foreground

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appcontext.AppContextHolder

/**
 * Watches the process come back to the foreground. When it returns to an activity outside
 * allowed, the splash opens over it with intent_key_hot_splash (it shows its ad, then finishes).
 */
class ScanStateHolder(val app: Application) : DefaultLifecycleObserver {
    val allowed = HashSet<ComponentName>()
    var wentBackground = false

    /** Set when the app sends the user to a system settings page: the return shows no splash. */
    var openedSettings = false

    override fun onStop(owner: LifecycleOwner) {
        wentBackground = true
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!wentBackground) return
        wentBackground = false
        if (openedSettings) {
            openedSettings = false
            return
        }
        val activity = AppContextHolder.currentActivity ?: return
        if (activity.componentName in allowed) return
        val intent = Intent().setClassName(app, SPLASH).putExtra("intent_key_hot_splash", true)
        activity.startActivity(intent)
    }

    companion object {
        const val SPLASH = "com.velvatra.fileclean.zen.function.splash.ZFSplashActivity"

        @JvmField
        var instance: ScanStateHolder? = null

        /** Forgets a pending return from the background, as after a settings page the app opened. */
        @JvmStatic
        fun resetScanFlags() {
            instance?.wentBackground = false
        }
    }
}
