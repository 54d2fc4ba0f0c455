package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
// import com.bumptech.glide.RequestManager
// import com.facebook.CustomTabActivity
// import com.facebook.CustomTabMainActivity
// import com.facebook.appevents.MBayJqKzZQzPRGFT0
// import com.global.ads.internal.AdsHost
// import com.google.firebase.messaging.FirebaseMessaging
import com.velvatra.fileclean.zen.function.recall.handler.RecallHeadsUpLoopHandler
import com.velvatra.fileclean.zen.function.recall.handler.RecallNotifyHandler
import com.velvatra.fileclean.zen.function.recall.handler.RecallHeadsUpLoopInfo
// import foreground.ForegroundNotifier
// import messaging.MessagingHost
// import network.NetworkMonitor
// import requestmanager.InterstitialAdPool
// import sync.SyncScheduler
import FileLocks.FileLockGuard
import policy.PolicyManager

/**
 * 按 [kind] 分派处理多种广播的接收器
 */
class DispatchReceiver(@JvmField var target: Any?, @JvmField val kind: Int) : BroadcastReceiver() {
    /**
     * Holds the application context rather than the caller's, so the receiver never keeps an
     * Activity alive, and finalize() can cast target back to Context.
     */
    constructor(context: Context) : this(context.applicationContext, 3)

    // kind 7's constructor: FirebaseMessaging's sync receiver, whose MessagingHost no file or stand-in defines
    // constructor(host: MessagingHost) : this(host, 7)

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            /* kinds 0 to 3 are library internals under R8 names (Glide's connectivity monitor, Facebook's custom-tab and app-events receivers) that no served package or stand-in holds
            0 -> {
                // 处理网络变化
                val monitor = target as AppUsageData
                val wasConnected = monitor.isConnected
                monitor.isConnected = AppUsageData.checkConnected(context)
                // Only a change of state counts, and requests restart only when going from
                // disconnected to connected.
                if (wasConnected != monitor.isConnected) {
                    // 连接状态已更改
                    Log.isLoggable(TAG, Log.DEBUG)
                    val pool: InterstitialAdPool = monitor.listener
                    if (monitor.isConnected) {
                        // The restart holds the request manager's lock, so it does not interleave
                        // with other code that locks the same object.
                        synchronized(pool.requestManager as RequestManager) {
                            (pool.requestTracker as InterstitialAdLoader).restartRequests()
                        }
                    }
                }
            }

            1 -> {
                (target as CustomTabActivity).finish()
            }

            2 -> {
                val activity = target as CustomTabMainActivity
                Intent(activity, CustomTabMainActivity::class.java).also { newIntent ->
                    newIntent.action = "CustomTabMainActivity.action_refresh"
                    newIntent.putExtra(
                        "CustomTabMainActivity.extra_url",
                        intent!!.getStringExtra("CustomTabMainActivity.extra_url")
                    )
                    // An existing CustomTabMainActivity gets the refresh through onNewIntent, and
                    // activities above it are cleared instead of a second copy being stacked.
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(newIntent)
                }
            }

            3 -> {
                val logger: MBayJqKzZQzPRGFT0 = MBayJqKzZQzPRGFT0.juSPd21mRdo(context)
                // A missing event_name still yields a name, because Kotlin renders null as
                // "bf_null".
                val str: String = "bf_${intent!!.getStringExtra("event_name")}"
                val args: Bundle = intent.getBundleExtra("event_args")!!

                val bundle = Bundle()
                // Every value must be a String or null, or the cast throws ClassCastException. Two
                // keys that clean to the same name leave only the value put last.
                for (next in args.keySet()) {
                    // Example: " my.key! " becomes " my-key- ", then "my-key" once leading and
                    // trailing spaces and dashes are cut. A key with no allowed characters becomes
                    // "".
                    bundle.putString(
                        next.replace(
                            "[^0-9a-zA-Z _-]".toRegex(),
                            "-"
                        ).replace("^[ -]*".toRegex(), "").replace("[ -]*$".toRegex(), ""),
                        args.get(next) as String?
                    )
                }

                logger.CfDJVBV23S39f53OPjuNZrddRr(bundle, str)
            }
            */

            4 -> {
                if (context != null && intent != null) {
                    val handler = target as RecallHeadsUpLoopHandler
                    if (intent.action == Intent.ACTION_SCREEN_OFF) {
                        // Screen off cancels any pending message 1. It is not rescheduled until
                        // unlock, and only if the preference is on (default false).
                        handler.removeMessages(1)
                    } else if (intent.action == Intent.ACTION_USER_PRESENT) {
                        val enabled = PolicyManager.getInstance(context)
                            .getPage("page_recall")
                            .getBoolean("rc_loop_h_u_when_un_lk", false)
                        if (enabled) {
                            handler.removeMessages(1)
                            if (handler.shouldContinueLoop()) {
                                handler.sendEmptyMessage(1)
                            }
                        }
                    }
                }
            }

            5 -> {
                if (context != null && intent != null) {
                    val handler = target as RecallNotifyHandler
                    if (intent.action == Intent.ACTION_SCREEN_OFF) {
                        handler.removeMessages(1)
                    } else if (intent.action == Intent.ACTION_USER_PRESENT) {
                        val enabled = PolicyManager.getInstance(context)
                            .getPage("page_recall")
                            .getBoolean("rc_loop_h_u_when_un_lk", false)
                        if (enabled) {
                            // peek leaves the entry queued. An empty queue, or a canNotify that
                            // throws, means nothing is sent.
                            handler.removeMessages(1)
                            val next3 = handler.notifyQueue.peek() as RecallHeadsUpLoopInfo?
                            val can = if (next3 == null) false else run {
                                try {
                                    handler.canNotify(next3.channelId)
                                } catch (e: Exception) {
                                    false
                                }
                            }
                            if (can) {
                                handler.sendEmptyMessage(1)
                            }
                        }
                    }
                }
            }

            /* kinds 6 to 9 and the rest serve SDK internals (the scene SDK's AdsHost, FirebaseMessaging's sync) and sync.SyncScheduler, network.NetworkMonitor, foreground.ForegroundNotifier, which no file or stand-in defines
            6 -> {
                (target as AdsHost)
                    .let { adsHost ->
                        val device = adsHost.delegate
                        device.onBroadcast(intent)
                    }
            }

            7 -> {
                // 设备联网后立即触发同步并注销自身
                val host = target as MessagingHost?
                if (host != null && host.isDeviceConnected()) {
                    Log.isLoggable("FirebaseMessaging", Log.DEBUG)
                    // Runs at most once. Unregistering and clearing target means later broadcasts
                    // find a null host and do nothing.
                    FirebaseMessaging.gsR1Q2NGht(0L, host)
                    host.messaging.context.unregisterReceiver(this)
                    target = null
                }
            }

            8 -> {
                intent!!.action!!.let { action ->
                    if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                        val form = target as SyncScheduler
                        val enabled = form.config.enabled
                        val networkInfo = form.connectivityManager.activeNetworkInfo
                        val connected = networkInfo?.isConnectedOrConnecting ?: false
                        //刷新数据
                        if (connected) {
                            // The guard is released in finally, even if schedule throws.
                            val wakeLock: FileLockGuard = form.lockSource.acquire()
                            try {
                                val extras: PersistableBundle = SyncScheduler.buildExtras(form.request)
                                form.schedule(extras, true)
                            } finally {
                                wakeLock.release()
                            }
                        }
                    }
                }
            }

            9 -> {
                val monitor = target as NetworkMonitor
                val networkInfo: NetworkInfo? = monitor.connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    // Message 1 is replaced and sent at once. Message 2 is rescheduled to 30 *
                    // 1000 = 30000 ms after the latest connect.
                    monitor.handler.removeMessages(1)
                    monitor.handler.sendEmptyMessage(1)
                    monitor.handler.removeMessages(2)
                    monitor.handler.sendEmptyMessageDelayed(2, 30 * 1000L)
                } else {
                    // Message 2 is cancelled on disconnect, but an already-queued message 1 stays.
                    monitor.handler.removeMessages(2)
                }
            }

            else -> {
                // Any kind outside 0 to 9 is handled as a ForegroundNotifier. TextUtils.equals
                // treats a null action as no match.
                if (TextUtils.equals("fgs_dismissed", intent!!.action)) {
                    (target as ForegroundNotifier).onDismissed()
                }
            }
            */
        }
    }

    /* kind 7's registration (FirebaseMessaging's sync receiver; MessagingHost is defined nowhere)
    fun register() {
        // Must run while target is still a MessagingHost. After kind 7 has fired, target is null
        // and the cast throws.
        Log.isLoggable("FirebaseMessaging", Log.DEBUG)
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        (target as MessagingHost).messaging.context.registerReceiver(this, filter)
    }
    */

    // 仅通过本地广播注册的实例 (kind 3) 需要在回收时注销
    protected fun finalize() {
        // Only kind 3 is taken off LocalBroadcastManager here, and that relies on target being the
        // Context set by the Context constructor.
        if (kind == 3) {
            LocalBroadcastManager.getInstance(target as Context)
                .unregisterReceiver(this)
        }
    }

    companion object {
        private const val TAG: String = "ConnectivityMonitor"

        @JvmField
        var instance: DispatchReceiver? = null
    }
}
