package com.velvatra.fileclean.zen.function.recall.handler

import android.app.Notification
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.os.VibratorManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import app.media.ThumbnailFetcher
import policy.PolicyManager
import redpacket.AppDependencies

class RecallHeadsUpLooperHandlerP2(app: MApp) : Handler(Looper.getMainLooper()) {

    companion object {
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RecallHeadsUpLooperHandlerP2(ThumbnailFetcher.getApp())
        }
    }

    private suspend fun doNotifyNotification(info: LoopInfo) {
        val builder: NotificationCompat.Builder = info.builder
        val lastNotifyId: Int = info.lastNotifyId
        // Every post takes a fresh id from the shared counter, so the earlier notification is not
        // replaced in place; it is cancelled separately below.
        val notifyId: Int = AppDependencies.getRecallStore().notifyIdCounter.addAndGet(1)
        info.updateBuilder(context, notifyId, imageLoader)

        // Mode 1 always rings. Other modes ring only when rc_ntf_media_us_config is 1, and its
        // default of 2 leaves them silent.
        val shouldRing: Boolean = info.mode == 1
                || PolicyManager.getInstance(context).getPage("page_recall")
            .getInt(
                "rc_ntf_media_us_config",
                2
            ) == 1
        if (shouldRing) {
            // bit 0: play the notification sound, bit 1: vibrate
            val flag: Int = PolicyManager.getInstance(context)
            .getPage("page_recall").getInt("rc_flag_play_ny_ma", 0)
            if (flag and 1 != 0) {
                try {
                    var ringtoneUri: Uri? = RingtoneManager.getDefaultUri(
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    // Falls back to the bundled raw sound when no default notification sound is
                    // available.
                    if (ringtoneUri == null) {
                        ringtoneUri = Uri.parse(
                            "android.resource://" + context.packageName + "/" + R.raw.recall_notification
                        )
                    }
                    if (ringtoneUri != null) {
                        val ringtone: Ringtone? =
                            RingtoneManager.getRingtone(context, ringtoneUri)
                        val attrs: AudioAttributes = AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                            .build()
                        ringtone?.setAudioAttributes(attrs)
                        ringtone?.play()
                    }
                } catch (_: Exception) {
                }
            }
            if (flag and 2 != 0) {
                try {
                    val vibrator: Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vm: VibratorManager =
                            context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                        vibrator = vm.defaultVibrator
                    } else {
                        vibrator =
                            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }
                    // Vibrates for a fixed 800 ms. Sound and vibration failures are swallowed so
                    // the notification is still posted.
                    vibrator.vibrate(800L)
                } catch (_: Exception) {
                }
            }
        }

        val notificationManager = NotificationManagerCompat.from(context)
        val port = info.data
        val appContext = AppDependencies.getRecallStore()
        builder.setDeleteIntent(
            appContext.createDeletePendingIntent(
                context,
                port,
                info.launchCounter,
                notifyId
            )
        )
        appContext.applyFullScreenIntent(builder, notifyId, context)
        val notification: Notification = builder.build()
        info.notifyIds.add(notifyId)
        info.lastNotifyId = notifyId

        // -1 means there was no earlier post. Otherwise the old id is cancelled through message 2
        // about 500 ms after the new notification shows, so the two overlap briefly.
        if (lastNotifyId != -1) {
            val cancelMsg: Message =
                obtainMessage(2, lastNotifyId)
            sendMessageDelayed(cancelMsg, 500L)
        }
        notificationManager.notify(notifyId, notification)

        appContext.cancelOldNotifications(notifyId, context)

        // Mode 1 uses the bare event name. Later modes append their number, so mode 2 gives
        // "..._2".
        val eventName: String =
            if (info.mode == 1) "event_recall_notification_dialog_show"
            else "event_recall_notification_dialog_show_" + info.mode

        appContext.trackEvent(
            eventName,
            context,
            notifyId,
            port,
            info.launchCounter
        )

        // With notificationCountEveryTrigger at 3, the post that raises mode to 4 removes the
        // entry from the queue.
        info.mode++
        if (info.mode > info.notificationCountEveryTrigger) {
            notifyQueue.remove(info)
        }

        val adPrefs =
            PolicyManager.getInstance(context).getPage("page_ads_control")
        // Preloading runs only when the ads-control flag is set, and that flag defaults to off.
        if (adPrefs.getBoolean("key_recall_preload_enable", false)) {
            val preloadManager =
                AdsLoaderControl.instance.getLoader("recall_junk_clean_standalone")
            if (preloadManager != null) {
                (preloadManager as com.zenralix.uniads.loader.ConcurrentAdsLoader).handler.sendEmptyMessage(3)
            }
        }
    }
}
