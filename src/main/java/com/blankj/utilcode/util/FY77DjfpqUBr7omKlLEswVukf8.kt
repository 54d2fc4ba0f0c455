package com.blankj.utilcode.util

import ads.core.AdEventParams
import ads.core.AdInstance
import ads.core.AdProviderBase
import ads.core.AdRegistry
import ads.core.ProviderKey
import ads.core.UniAdsManager
import adsapi.AdBase
import adsapi.AdsListener
import app.cytavik.prefs.AnalyticsEvent
import android.app.Activity
import android.app.Instrumentation
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import bidder.Bidder
import bidding.BidderCallback
import com.ralrobex.similarphoto.ScanCallback
import com.ralrobex.similarphoto.SimilarPhotoMgr
import records.ListRecord
/* The owners of kinds 0 and 2 to 5 (see handleMessage).
import com.global.ads.internal.GlobalAdsController
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage
import com.zenralix.policy.nano.PolicyProto.PolicyRequest
import policy.PolicyManager
import policy.PolicyUpdateResult
import scheduler.PeriodicUpdater
import settings.SettingsStore
import tracking.Tracker
*/
import com.zenralix.uniads.UniAds.AdsProvider
import com.zenralix.uniads.internal.UniAdsErrorCode
import com.zenralix.uniads.loader.AdLoadHolder
import com.zenralix.uniads.loader.AdsPageLoader
import com.zenralix.uniads.loader.ChainedLoadListener
import com.zenralix.uniads.loader.ConcurrentAdsLoader
import com.zenralix.uniads.loader.RtbOfferHolder
import com.zenralix.uniads.loader.WaterfallRequest
import com.zenralix.uniads.proto.nano.RTBProto.RTBCatchAllPriceResponse
import com.zenralix.uniads.rtb.BiddingSupport.BiddingResult
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Arrays
import java.util.UUID
import multibid.BidderGroupCallback
import org.json.JSONObject
import rtb.RtbAdsProvider
import rtbadapter.CatchAllPriceCallback

/**
 * Handler shared by several owners; [da21XNSEkg5c] selects how messages for the owner
 * held in [gsR1Q2NGht] are handled.
 */
class FY77DjfpqUBr7omKlLEswVukf8 : Handler {
    @JvmField
    val da21XNSEkg5c: Int

    @JvmField
    val gsR1Q2NGht: Any

    constructor(target: Any, messageType: Int) : super() {
        this.da21XNSEkg5c = messageType
        this.gsR1Q2NGht = target
    }

    constructor(target: Any, looper: Looper, messageType: Int) : super(looper) {
        this.da21XNSEkg5c = messageType
        this.gsR1Q2NGht = target
    }

    /**
     * This handler is bound to the main looper, so every waterfall step runs on the main thread.
     * Its type falls through to the default branch of handleMessage.
     */
    constructor(loader: AdsPageLoader) : super(Looper.getMainLooper()) {
        this.da21XNSEkg5c = MESSAGE_TYPE_INTERSTITIAL
        this.gsR1Q2NGht = loader
    }

    /**
     * The error code travels as its int value in arg2 and is turned back with
     * UniAdsErrorCode.valueOf in the default branch, message 2. The request index travels in arg1.
     */
    fun da21XNSEkg5c(requestIndex: Int, code: UniAdsErrorCode, detailedErrorMap: Map<*, *>?) {
        obtainMessage(2, requestIndex, code.value, detailedErrorMap).sendToTarget()
    }

    /**
     * Message 8 is sent with no obj, so the default branch takes the path without a catch-all
     * price.
     */
    fun gsR1Q2NGht() {
        obtainMessage(8).sendToTarget()
    }

    /**
     * The message type is fixed at construction and decides which branch runs and what the target
     * is cast to. A target that does not match its type fails here with a ClassCastException.
     */
    override fun handleMessage(msg: Message) {
        val target = gsR1Q2NGht
        when (da21XNSEkg5c) {
            MESSAGE_TYPE_IMAGE_PAIR_SCAN -> {
                // Handler's own handleMessage does nothing, so calling it before the switch has no
                // effect on the order.
                super.handleMessage(msg)
                when (msg.what) {
                    1 -> {
                        val scanner = target as SimilarPhotoMgr
                        val groups = msg.obj as MutableList<ListRecord>
                        for (listener in scanner.listeners) {
                            (listener as ScanCallback).onScanSuccess(groups)
                        }
                    }
                    2 -> {
                        // Listeners take no action for this event.
                        for (listener in (target as SimilarPhotoMgr).listeners) {
                        }
                    }
                    3 -> {
                        // Listeners take no action for this event.
                        for (listener in (target as SimilarPhotoMgr).listeners) {
                        }
                    }
                    4 -> (target as SimilarPhotoMgr).asyncScanWhenMediaInsert(msg)
                }
            }
            /* Kinds 0 and 2 to 5 wait for their owners (the Messenger service, the Facebook login,
            GlobalAdsController, the policy updater and PeriodicUpdater), which are not in the build
            yet: nothing in the build makes a handler of these kinds.
            MESSAGE_TYPE_SERVICE -> {
                when (msg.what) {
                    // Each client's replyTo messenger is stored under the key sent in arg1.
                    // Message 1 removes the same key.
                    0 -> (target as MessengerUtils.ServerService).ZtRg8uFMeAv4b.put(msg.arg1, msg.replyTo)
                    1 -> (target as MessengerUtils.ServerService).ZtRg8uFMeAv4b.remove(msg.arg1)
                    2 -> {
                        val service = target as MessengerUtils.ServerService
                        service.da21XNSEkg5c(msg)
                        val data = msg.data
                        if (data != null) {
                            val key = data.getString("MESSENGER_UTILS")
                            // This only runs when the message data holds a "MESSENGER_UTILS"
                            // string.
                            if (key != null) {
                                androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(
                                    b4AeJMLsxfO.da21XNSEkg5c.get(key)
                                )
                            }
                        }
                    }
                    else -> super.handleMessage(msg)
                }
            }
            MESSAGE_TYPE_FACEBOOK_LOGIN -> {
                val client = target as com.facebook.login.DSZGXYL2yWrsad5Ioh
                // Only the reply whose what equals the client's expected code is handled. Any
                // other message leaves the service bound.
                if (msg.what == client.o5Q0c6cFyAQ2L) {
                    val data = msg.data
                    // Any reply that carries an error type is reported to the client as null data.
                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                        client.da21XNSEkg5c(null)
                    } else {
                        client.da21XNSEkg5c(data)
                    }
                    // The service is unbound only after the result has been delivered. An
                    // IllegalArgumentException from an unbind that is no longer valid is
                    // swallowed.
                    try {
                        client.ZtRg8uFMeAv4b.unbindService(client)
                    } catch (ignored: IllegalArgumentException) {
                        // the service may already be unbound
                    }
                }
            }
            MESSAGE_TYPE_GLOBAL_HELPER -> {
                when (msg.what) {
                    1 -> {
                        val controller = target as GlobalAdsController
                        val pendingScene = controller.pendingScene
                        // The pending scene is cleared before the network check. If the network is
                        // down, the scene is dropped rather than kept for a later trigger.
                        controller.pendingScene = null
                        if (pendingScene != null && controller.isNetworkAvailable()) {
                            controller.handleTrigger(pendingScene)
                        }
                    }
                    2 -> {
                        val key = msg.obj as String?
                        val controller = target as GlobalAdsController
                        controller.pendingKeys.remove(key)
                        // The receiver is unregistered only once the last pending key is gone. The
                        // flag is cleared first, so a throwing unregister is not tried again.
                        if (controller.pendingKeys.isEmpty() && controller.receiverRegistered) {
                            controller.receiverRegistered = false
                            try {
                                controller.context.unregisterReceiver(controller.receiver)
                            } catch (ignored: Throwable) {
                                // the receiver may already be unregistered
                            }
                        }
                    }
                    3 -> {
                        val controller = target as GlobalAdsController
                        // Event 8 is dispatched only while the screen is interactive.
                        if (controller.isScreenInteractive()) {
                            controller.dispatchEvent(8, null)
                        }
                    }
                    4 -> {
                        val params = HashMap<String, String>()
                        params["source"] = "GlobalAds"
                        Tracker.getInstance().reportParams(params)
                    }
                    5 -> (target as GlobalAdsController).triggerPendingRefresh()
                }
            }
            MESSAGE_TYPE_POLICY_HELPER -> {
                when (msg.what) {
                    1 -> {
                        val manager = target as PolicyManager
                        // The update runs on the manager's executor, not on this handler's thread.
                        manager.executor.submit(manager.updateTask)
                    }
                    2 -> {
                        val manager = target as PolicyManager
                        // The process lock covers reading, applying and scheduling together. It is
                        // released in finally, even if one of them throws.
                        val lock = manager.processLock.acquire()
                        try {
                            val bundle = PolicyManager.readState(manager.stateSource)
                            manager.applyState(bundle)
                            manager.scheduleUpdate(bundle, true)
                        } finally {
                            lock.release()
                        }
                    }
                    3 -> {
                        val manager = target as PolicyManager
                        val result = msg.obj as PolicyUpdateResult
                        val success = result.success
                        val eventLogger = manager.eventLogger
                        val httpMetrics = result.httpMetrics
                        val request: PolicyRequest = result.request
                        val uuid: UUID = result.uuid
                        // Storage is applied before the report is built, so a failure while
                        // reporting cannot undo it. A locked settings store keeps its current
                        // preferences.
                        if (success) {
                            val storage: PreferenceStorage? = result.storage
                            val store = manager.preferenceStore
                            if (storage != null && !store.settings.locked) {
                                store.preferences.applyStorage(storage)
                            }
                            try {
                                val json = JSONObject()
                                json.put("uuid", uuid.toString())
                                val ssid = request.ssid
                                if (ssid != null) {
                                    json.put("extra_ssid", Arrays.toString(ssid))
                                }
                                val bssid = request.bssid
                                if (bssid != null) {
                                    json.put("extra_bssid", Arrays.toString(bssid))
                                }
                                val accessibility = request.accessibility
                                if (accessibility != null) {
                                    json.put("extra_accessibility", Arrays.toString(accessibility))
                                }
                                json.put("update_result", result.success)
                                // Elapsed time comes from the result's own timestamps. For
                                // example, start 1000 and end 1450 give 450.
                                json.put("update_elapsed_ms", result.endTime - result.startTime)
                                json.put("detect_sample_time", 0L)
                                json.put("http_metrics", httpMetrics.toString())
                                val updatedStorage: PreferenceStorage? = result.storage
                                if (updatedStorage != null) {
                                    json.put("policy_version", updatedStorage.version)
                                    var verifyMode = false
                                    val items: Array<PreferenceItem>? = updatedStorage.list
                                    if (items != null) {
                                        for (item in items) {
                                            // Verify mode comes from the first item with page
                                            // "page_default", key "key_is_verify" and value type
                                            // 11. If no item matches, false is reported.
                                            if (TextUtils.equals(item.page, "page_default") &&
                                                TextUtils.equals(item.key, "key_is_verify") &&
                                                item.valueType == 11
                                            ) {
                                                verifyMode = item.getBoolValue()
                                                break
                                            }
                                        }
                                    }
                                    json.put("verify_mode", verifyMode)
                                } else {
                                    // If the server returned no storage, the current stored
                                    // version is reported. Verify mode is read from the default
                                    // settings, with true as the fallback.
                                    json.put("policy_version", store.currentVersion())
                                    json.put(
                                        "verify_mode",
                                        SettingsStore.get(manager.context).getDefault().getBoolean("key_is_verify", true)
                                    )
                                }
                                json.put("server_no_change", result.serverNoChange)
                                eventLogger.logEvent("policy_update_finish", json)
                            } catch (ignored: Throwable) {
                                // reporting failures are ignored
                            }
                        } else {
                            try {
                                val json = JSONObject()
                                json.put("uuid", uuid.toString())
                                val ssid = request.ssid
                                if (ssid != null) {
                                    json.put("extra_ssid", Arrays.toString(ssid))
                                }
                                val bssid = request.bssid
                                if (bssid != null) {
                                    json.put("extra_bssid", Arrays.toString(bssid))
                                }
                                val accessibility = request.accessibility
                                if (accessibility != null) {
                                    json.put("extra_accessibility", Arrays.toString(accessibility))
                                }
                                json.put("update_result", result.success)
                                json.put("update_elapsed_ms", result.endTime - result.startTime)
                                json.put("detect_sample_time", 0L)
                                json.put("http_metrics", httpMetrics.toString())
                                // On failure the full stack trace of the exception is attached as
                                // a string.
                                if (result.exception != null) {
                                    val writer = StringWriter()
                                    result.exception.printStackTrace(PrintWriter(writer))
                                    json.put("exception", writer.toString())
                                }
                                eventLogger.logEvent("policy_update_finish", json)
                            } catch (ignored: Throwable) {
                                // reporting failures are ignored
                            }
                        }
                    }
                    4 -> {
                        val manager = target as PolicyManager
                        // The observer watches the accessibility setting URI itself, not its
                        // descendants. The state is refreshed even when no URI is returned.
                        val uri: Uri? = Settings.Secure.getUriFor("enabled_accessibility_services")
                        if (uri != null) {
                            manager.context.contentResolver
                                .registerContentObserver(uri, false, manager.accessibilityObserver)
                        }
                        manager.refreshAccessibilityState()
                    }
                }
            }
            MESSAGE_TYPE_POLICY_BROADCAST -> {
                when (msg.what) {
                    1 -> {
                        val updater = target as PeriodicUpdater
                        // Queued duplicates of message 1 are dropped, so a burst of requests leads
                        // to one submitted update.
                        updater.handler.removeMessages(1)
                        updater.executor.submit(updater.updateTask)
                    }
                    2 -> {
                        val updater = target as PeriodicUpdater
                        updater.executor.submit(updater.updateTask)
                        // Message 2 reschedules itself every 30 s after each update. Removing the
                        // queued copy first keeps only one repeating chain.
                        updater.handler.removeMessages(2)
                        updater.handler.sendEmptyMessageDelayed(2, 30000L)
                    }
                }
            }
            */
            MESSAGE_TYPE_AD_STATE_HELPER -> {
                when (msg.what) {
                    1 -> {
                        val registry = target as AdRegistry
                        val provider = msg.obj as AdsProvider?
                        val placements = registry.providerMap.remove(provider) as Map<*, *>?
                        if (placements != null) {
                            for (adsByType in placements.values) {
                                val iterator = (adsByType as Map<*, *>).values.iterator()
                                while (iterator.hasNext()) {
                                    for (ads in iterator.next() as List<*>) {
                                        val impl = ads as AdInstance
                                        val context = impl.context
                                        // Ads with an Activity context are tracked per activity in
                                        // pendingMap. Other ads are tracked in registeredAds.
                                        if (context is Activity) {
                                            val activityAds = registry.pendingMap
                                            val set = activityAds.get(context) as MutableSet<Any?>?
                                            if (set != null) {
                                                set.remove(ads)
                                                // An activity's entry is dropped once its set is
                                                // empty, so no empty set stays keyed by that
                                                // activity.
                                                if (set.isEmpty()) {
                                                    activityAds.remove(context)
                                                }
                                            }
                                        } else {
                                            registry.registeredAds.remove(ads)
                                        }
                                        impl.destroy()
                                    }
                                }
                            }
                        }
                    }
                    2 -> {
                        val key = msg.obj as ProviderKey
                        val registry = target as AdRegistry
                        val provider = key.provider
                        val placements = registry.providerMap.get(provider) as MutableMap<Any?, Any?>?
                        if (placements != null) {
                            // Only this placement's ads are recycled here. The provider entry is
                            // dropped once it has no placements left.
                            val adsByType = placements.remove(key.placementId) as Map<*, *>?
                            if (adsByType != null) {
                                val iterator = adsByType.values.iterator()
                                while (iterator.hasNext()) {
                                    for (ads in iterator.next() as List<*>) {
                                        val impl = ads as AdInstance
                                        val context = impl.context
                                        if (context is Activity) {
                                            val activityAds = registry.pendingMap
                                            val set = activityAds.get(context) as MutableSet<Any?>?
                                            if (set != null) {
                                                set.remove(ads)
                                                if (set.isEmpty()) {
                                                    activityAds.remove(context)
                                                }
                                            }
                                        } else {
                                            registry.registeredAds.remove(ads)
                                        }
                                        impl.destroy()
                                    }
                                }
                            }
                            if (placements.isEmpty()) {
                                registry.providerMap.remove(provider)
                            }
                        }
                    }
                    3 -> {
                        val registry = target as AdRegistry
                        // The return value is not used.
                        SystemClock.elapsedRealtime()
                        val registeredAds = registry.registeredAds
                        var removed = 0
                        var validRemains = 0
                        // Expired ads are recycled and removed through the iterator, so the
                        // collection can be changed while it is being walked.
                        val iterator = registeredAds.iterator()
                        while (iterator.hasNext()) {
                            val ads = iterator.next() as AdInstance
                            if (ads.isExpired()) {
                                ads.destroy()
                                iterator.remove()
                                removed++
                                continue
                            }
                            validRemains++
                        }
                        val activityAds = registry.pendingMap
                        val setIterator = activityAds.values.iterator()
                        while (setIterator.hasNext()) {
                            val set = setIterator.next() as MutableSet<*>
                            val adsIterator = set.iterator()
                            while (adsIterator.hasNext()) {
                                val ads = adsIterator.next() as AdInstance
                                if (ads.isExpired()) {
                                    ads.destroy()
                                    adsIterator.remove()
                                    removed++
                                    continue
                                }
                                validRemains++
                            }
                            if (set.isEmpty()) {
                                setIterator.remove()
                            }
                        }
                        // The provider index is rebuilt from the surviving ads only when something
                        // was removed. It starts from a new empty map.
                        if (removed > 0) {
                            // rebuild the provider index from the ads that are left
                            registry.providerMap = HashMap<Any?, Any?>()
                            for (ads in registeredAds) {
                                registry.register(ads as AdBase)
                            }
                            for (set in activityAds.values) {
                                for (ads in set as Set<*>) {
                                    registry.register(ads as AdBase)
                                }
                            }
                        }
                        // The sweep repeats every 60 s while any valid ad remains. The chain ends
                        // once nothing valid is left.
                        if (validRemains > 0) {
                            registry.eventDispatcher.sendEmptyMessageDelayed(3, 60000L)
                        }
                    }
                }
            }
            MESSAGE_TYPE_CONFIG -> {
                when (msg.what) {
                    1 -> (target as UniAdsManager).applyConfigBytes(msg.obj as ByteArray?)
                    2 -> {
                        val manager = target as UniAdsManager
                        // A non-zero arg1 disables personal ads.
                        val disablePersonalAd = msg.arg1 != 0
                        // The value is saved and the adapters are told only when it actually
                        // changes, so repeated identical messages do nothing.
                        if (manager.disablePersonalAd != disablePersonalAd) {
                            manager.disablePersonalAd = disablePersonalAd
                            val editor = AnalyticsEvent(manager.pagePrefs)
                            editor.putBoolean("disable_personal_ad", manager.disablePersonalAd)
                            editor.apply()
                            for (adapter in manager.providerInstances.values) {
                                (adapter as AdProviderBase).updatePrivacySettings()
                            }
                        }
                    }
                    3 -> {
                        val manager = target as UniAdsManager
                        val listeners = manager.pendingLoaders
                        androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(msg.obj)
                        val removed = listeners.remove(msg.obj)
                        if (manager.pendingLoaders.isEmpty() && removed) {
                            manager.application.unregisterActivityLifecycleCallbacks(manager.activityCallbacks)
                            val instrumentation: Instrumentation? = manager.instrumentation
                            if (instrumentation != null) {
                                instrumentation.removeMonitor(manager.activityMonitor)
                            }
                        }
                    }
                }
            }
            MESSAGE_TYPE_REQUEST -> {
                when (msg.what) {
                    1 -> {
                        val pair = msg.obj as Pair<*, *>?
                        if (pair != null) {
                            (target as ConcurrentAdsLoader).extras.put(pair.first as String?, pair.second)
                        }
                    }
                    2 -> {
                        val loader = target as ConcurrentAdsLoader
                        loader.started = true
                        loader.loadingCount = msg.arg1
                        // A positive preload count resets idleCount to 0.
                        if (loader.loadingCount > 0) {
                            loader.requestCount = 0
                        }
                        // Concurrency is at least 1. For example, an arg2 of 0 or -3 becomes 1.
                        loader.concurrency = Math.max(1, msg.arg2)
                        ConcurrentAdsLoader.fillWaterfall(loader)
                    }
                    3 -> {
                        val loader = target as ConcurrentAdsLoader
                        loader.started = true
                        val activity: Activity? = loader.activity
                        if (activity == null || !activity.isDestroyed) {
                            loader.activity = null
                        }
                        ConcurrentAdsLoader.fillWaterfall(loader)
                    }
                    4 -> {
                        val loader = target as ConcurrentAdsLoader
                        loader.started = true
                        loader.requestCount = 0
                        val callback = msg.obj as AdsListener?
                        if (callback != null) {
                            val cache = loader.pending
                            // With an empty cache, the callback goes to the first waiting slot
                            // that has none. Otherwise a new load starts, and the callback fails
                            // at once if startLoad returns null.
                            if (cache.isEmpty()) {
                                var assigned = false
                                for (slot in loader.callbacks) {
                                    val pendingSlot = slot as ChainedLoadListener
                                    if (pendingSlot.delegate == null) {
                                        pendingSlot.delegate = callback
                                        assigned = true
                                        break
                                    }
                                }
                                if (!assigned) {
                                    if (loader.startRequest(callback) == null) {
                                        callback.onAdFailed()
                                    }
                                }
                            } else {
                                // A cached ad is removed from the cache, tagged as "preload", and
                                // then handed out.
                                val loaded = cache.removeFirst() as AdLoadHolder
                                if (loaded.ad != null) {
                                    (loaded.ad as AdInstance).putExtra(true, "preload")
                                }
                                callback.onAdLoaded(loaded)
                            }
                        }
                        // Scheduling runs after the callback has been served, so it sees the cache
                        // after any removal.
                        ConcurrentAdsLoader.fillWaterfall(loader)
                    }
                    5 -> {
                        val loader = target as ConcurrentAdsLoader
                        ConcurrentAdsLoader.fillWaterfall(loader)
                        // Message 5 repeats every 60 s. Removing queued copies first keeps only
                        // one pending tick.
                        loader.handler.removeMessages(5)
                        val handler = loader.handler
                        handler.sendMessageDelayed(handler.obtainMessage(5), 60000L)
                    }
                    6 -> {
                        val loader = target as ConcurrentAdsLoader
                        val callback = msg.obj as AdsListener?
                        loader.started = true
                        val cache = loader.pending
                        if (cache.isEmpty()) {
                            // With an empty cache, the callback waits in pendingCallbacks.
                            // Otherwise it gets the first cached entry, which stays in the cache,
                            // unlike in message 4.
                            loader.listeners.add(callback)
                        } else {
                            callback!!.onAdLoaded(cache.first as AdLoadHolder)
                        }
                    }
                }
            }
            else -> {
                when (msg.what) {
                    1 -> {
                        val loader = target as AdsPageLoader
                        val requestIndex = msg.arg1
                        val ads = msg.obj as AdBase?
                        if (requestIndex >= 0) {
                            val requests = loader.requests
                            if (requestIndex < requests.size) {
                                val entry = requests.get(requestIndex) as WaterfallRequest
                                // An ad that arrives after the waterfall has finished is still
                                // recorded and reported as a bidding timeout. It is released when
                                // that report returns true.
                                if (loader.waterfallDone) {
                                    entry.onLoaded(ads)
                                    if ((ads as AdInstance).reportBidResult(BiddingResult.BIDDING_TIMEOUT, null)) {
                                        loader.loaderContext.trackAd(ads)
                                    }
                                } else if (entry.timeout > loader.currentPriority) {
                                    entry.onLoaded(ads)
                                    loader.waterfallDone = true
                                    loader.selectWinner()
                                } else {
                                    entry.onLoaded(ads)
                                    if (loader.hasEnoughLoadedAds()) {
                                        loader.waterfallDone = true
                                        loader.selectWinner()
                                    } else if (loader.isCurrentPriorityDone()) {
                                        loader.moveToNextPriority()
                                    }
                                }
                            }
                        }
                    }
                    2 -> {
                        val loader = target as AdsPageLoader
                        val requestIndex = msg.arg1
                        val code = UniAdsErrorCode.valueOf(msg.arg2)
                        val detailedErrorMap = msg.obj as Map<*, *>?
                        if (requestIndex >= 0) {
                            val requests = loader.requests
                            if (requestIndex < requests.size) {
                                val entry = requests.get(requestIndex) as WaterfallRequest
                                entry.onFailed(code, detailedErrorMap)
                                // A failure moves the waterfall on only if it has not finished and
                                // the failure belongs to the current tier.
                                if (!loader.waterfallDone && entry.timeout == loader.currentPriority) {
                                    if (loader.hasEnoughLoadedAds()) {
                                        loader.waterfallDone = true
                                        loader.selectWinner()
                                    } else if (loader.isCurrentPriorityDone()) {
                                        loader.moveToNextPriority()
                                    }
                                }
                            }
                        }
                    }
                    3 -> AdsPageLoader.onRequestTimeout(target as AdsPageLoader, msg.arg1)
                    4 -> {
                        val loader = target as AdsPageLoader
                        // The guard makes finishing happen at most once, however often message 4
                        // arrives.
                        if (!loader.waterfallDone) {
                            loader.waterfallDone = true
                            loader.selectWinner()
                        }
                    }
                    5 -> AdsPageLoader.onBiddingTimeout(target as AdsPageLoader, msg.obj as Long?)
                    6 -> (target as AdsPageLoader).processBid(msg.obj as RtbOfferHolder)
                    7 -> AdsPageLoader.onRequestFailed(target as AdsPageLoader, msg.arg1, msg.obj as UniAdsErrorCode?)
                    8 -> {
                        val obj = msg.obj
                        // A null obj means no catch-all price is wanted, as sent by gsR1Q2NGht().
                        if (obj == null) {
                            (target as AdsPageLoader).startBidding()
                        } else {
                            val loader = target as AdsPageLoader
                            val callback = obj as CatchAllPriceCallback
                            val manager = loader.loaderContext
                            val rtbAdapter = manager.providerInstances.get(AdsProvider.RTB) as RtbAdsProvider?
                            if (rtbAdapter != null) {
                                // The placement ids follow the order of the current tier's request
                                // entries.
                                val entries = loader.requestsByPriority.get(loader.currentPriority) as List<*>
                                val placementIds = arrayOfNulls<String>(entries.size)
                                for (index in entries.indices) {
                                    placementIds[index] = (entries[index] as WaterfallRequest).placement.base.placementId
                                }
                                rtbAdapter.requestCatchAllPrice(loader.pageRequest.gsR1Q2NGht().name, placementIds, callback)
                            } else {
                                // Without an RTB adapter, the callback is answered with message 9
                                // and a null response, so the waterfall still moves on.
                                callback.handler.obtainMessage(9, null).sendToTarget()
                            }
                        }
                    }
                    9 -> (target as AdsPageLoader).onCatchAllResponse(msg.obj as RTBCatchAllPriceResponse?)
                    10 -> {
                        val loader = target as AdsPageLoader
                        val expireTime = msg.obj as Long
                        val callback = BidderCallback(loader, expireTime)
                        val manager = loader.loaderContext
                        loader.pageRequest.gsR1Q2NGht()
                        // The bidder list is copied under its lock, and bids are requested outside
                        // it. Bidders added meanwhile are not asked this round.
                        val bidders = synchronized(manager.bidders) {
                            ArrayList(manager.bidders)
                        }
                        // No bidders completes the callback at once, and a single bidder gets the
                        // callback directly. Several bidders share a group callback sized to their
                        // count.
                        if (bidders.isEmpty()) {
                            callback.complete()
                        } else if (bidders.size == 1) {
                            (bidders[0] as Bidder).requestBid(callback)
                        } else {
                            val groupCallback = BidderGroupCallback(manager, bidders.size, callback)
                            for (bidder in bidders) {
                                (bidder as Bidder).requestBid(groupCallback)
                            }
                        }
                    }
                    11 -> {
                        val reason = msg.obj as String?
                        val loader = target as AdsPageLoader
                        // The loader is marked finished before reporting, so later responses take
                        // the finished path.
                        loader.waterfallDone = true
                        val event = AdEventParams("event_ad_page_start_failed")
                        val loadRequest = loader.pageRequest
                        event.put(loadRequest.gsR1Q2NGht().name, "page_name")
                        event.put(
                            String.format(
                                "AdsLoadRequest denied: reason %s",
                                if (TextUtils.isEmpty(reason)) "unknown" else reason
                            ),
                            "extra_info"
                        )
                        val manager = loader.loaderContext
                        event.put(manager.getPolicyGroup(), "policy_group")
                        event.put(manager.policyVersion.toInt(), "policy_ver")
                        event.send()
                        val callback = loadRequest.CfDJVBV23S39f53OPjuNZrddRr()
                        if (callback != null) {
                            callback.onAdFailed()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Any type value not listed here, including MESSAGE_TYPE_INTERSTITIAL, is handled by the
         * default branch of handleMessage.
         */
        private const val MESSAGE_TYPE_SERVICE = 0
        private const val MESSAGE_TYPE_IMAGE_PAIR_SCAN = 1
        private const val MESSAGE_TYPE_FACEBOOK_LOGIN = 2
        private const val MESSAGE_TYPE_GLOBAL_HELPER = 3
        private const val MESSAGE_TYPE_POLICY_HELPER = 4
        private const val MESSAGE_TYPE_POLICY_BROADCAST = 5
        private const val MESSAGE_TYPE_AD_STATE_HELPER = 6
        private const val MESSAGE_TYPE_CONFIG = 7
        private const val MESSAGE_TYPE_REQUEST = 8
        private const val MESSAGE_TYPE_INTERSTITIAL = 9
    }
}
