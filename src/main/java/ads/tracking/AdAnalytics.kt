/*
 * Collects ad lifecycle events and sends them to several places: Firebase and Facebook app events
 * (chosen by a bit mask), the app's own "uniads_analytics" content provider, and a server that
 * receives protobuf reports. Static helpers in the companion take the AdAnalytics instance
 * explicitly and share its "analytics" preference page, its click tallies, its single-thread
 * executor and its pendingReports list. Reports that fail with an IOException are kept and sent
 * again, ahead of the new report, on the next reportAdToServer call. Construction registers a
 * content observer on the provider while either LTV flag is still unset.
 */
package ads.tracking

import adsapi.AdBase
import adevents.EventDispatcher
import ads.core.AdInstance
import ads.core.BidConfig
import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import appsession.AppSession
import http.ProtoHttpClient
import session.SessionParams
import com.awesome.boost.junkcleaner.tracker.TrackerContext
import com.awesome.boost.junkcleaner.tracker.TrackerHost
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.common.util.ArrayUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenralix.attribute.AttributionResult
import com.zenralix.uniads.UniAds.AdsType
import com.uniads.analytics.LimitedSizeHashMap
import policy.nano.Report.AdPaidInfo
import policy.nano.Report.AdReportRequest
import policy.nano.Report.AdReportResponse
import app.cytavik.prefs.AnalyticsEvent
import app.cytavik.prefs.MpspPreferences
import app.cytavik.prefs.PreferenceObserver
import policy.PolicyManager
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The constructor casts this to TrackerHost, so every concrete subclass must implement
 * TrackerHost, or construction fails with a ClassCastException.
 */
abstract class AdAnalytics(application: Application) {

    val sessionHelper: AdTracker
    /**
     * Setting this to null before the init block runs skips registration; if it is set, its
     * callbacks arrive on the main looper.
     */
    var contentObserver: PreferenceObserver? = PreferenceObserver(this, Handler(Looper.getMainLooper()), 3)

    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * With zero core threads, at most one thread and an unbounded queue, submitted tasks queue up
     * and run strictly one after another on a single worker. The zero keep-alive lets that worker
     * end as soon as the queue is empty.
     */
    @JvmField
    val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        0, 1, 0L, TimeUnit.NANOSECONDS, LinkedBlockingQueue()
    )
    /**
     * Holds requests whose upload threw an IOException until the next reportAdToServer call sends
     * them again.
     */
    val pendingReports: ArrayList<AdReportRequest> = ArrayList()
    /**
     * Click tallies keyed by the ad uuid string, used only by handleMultiClickExit.
     */
    val eventCounts: LimitedSizeHashMap<String, Int> = LimitedSizeHashMap(10)
    @JvmField
    val context: Application = application
    /**
     * The same "<package>.uniads_analytics" string is built again in init and insertEventRow; all
     * three must stay identical or queries, inserts and observation hit different providers.
     */
    val authority: String
    @JvmField
    val settings: MpspPreferences

    init {
        sessionHelper = AdTracker(this as TrackerHost)
        authority = String.format(
            Locale.ROOT, "%1\$s.uniads_analytics", application.packageName
        )
        settings = PolicyManager.getInstance(application).getPage("analytics")
        val ltv50Count = settings.getInt("ltv_50_threshold", 35)
        val ltv30Count = settings.getInt("ltv_30_threshold", 60)
        // With the default thresholds the keys are "key_has_log_ltv_50_35" and
        // "key_has_log_ltv_30_60"; changing a threshold produces a new key whose flag starts
        // unset.
        val key50 = buildCountKey(ltv50Count, "key_has_log_ltv_50")
        val key30 = buildCountKey(ltv30Count, "key_has_log_ltv_30")
        // Watch the analytics provider until both LTV events have been logged
        if ((!settings.getBoolean(key50, false) || !settings.getBoolean(key30, false)) && contentObserver != null) {
            // Any exception during registration is swallowed, so construction goes on without the
            // observer; notifyForDescendants is true, so changes on any path under the provider
            // root are delivered.
            try {
                val uri: Uri = Uri.Builder()
                    .scheme("content")
                    .authority(
                        String.format(
                            Locale.ROOT,
                            "%1\$s.uniads_analytics",
                            application.packageName
                        )
                    )
                    .build()
                application.contentResolver.registerContentObserver(uri, true, contentObserver!!)
            } catch (e: Exception) {
            }
        }
        /* The integrity warm-up waits for IntegrityTokenManager, which is not in the build yet.
        // Channel "B0" uses a fixed endpoint, and every other channel uses TrackerContext.
        val channel = AdBaseHolder.values["key_channel"] as String?
        val endpoint = if (TextUtils.equals(channel, "B0")) {
            "https://api.example/tool-api/anti-cheating"
        } else {
            TrackerContext.integrityReportUrl
        }
        IntegrityTokenManager(application, endpoint).warmUpToken()
        */
    }

    companion object {
        @JvmStatic
        fun isClassPresent(className: String): Boolean {
            // Class.forName also initializes the class; catching Throwable turns both a missing
            // class and a failing static initializer into false.
            return try {
                Class.forName(className)
                true
            } catch (e: Throwable) {
                false
            }
        }

        @JvmStatic
        fun postAdEvent(analytics: AdAnalytics, ad: AdBase, eventType: Int, bid: BidConfig?) {
            analytics.executor.execute(IntegrityRunnable(analytics, ad, eventType, bid))
        }

        @JvmStatic
        fun handleMultiClickExit(analytics: AdAnalytics, ad: AdBase, eventType: Int) {
            // Only event type 1 is tallied; every other type returns at once.
            if (eventType != 1) return
            val adId = (ad as AdInstance).uuid?.toString() ?: ""
            val pf = analytics.settings
            // The default threshold of 0 turns the feature off because the check requires a value
            // above 0. Allowed types default to the two interstitial express types, and an ad
            // without a uuid yields "" and is skipped.
            val clickThreshold = pf.getInt("ads_multi_click_exit_app_count", 0)
            val allowedAdTypes = pf.getIntArray(
                "ad_multi_click_exit_app_ads_types", intArrayOf(
                    AdsType.INTERSTITIAL_EXPRESS.value, AdsType.EXT_INTERSTITIAL_EXPRESS.value
                )
            )
            if (adId.isNotEmpty() && clickThreshold > 0
                && allowedAdTypes.isNotEmpty()
                && ArrayUtils.contains(allowedAdTypes, ad.getAdsType().value)
            ) {
                val aod = ad as AdInstance
                val label = (aod.extras["page_name"] as? String)?.lowercase(Locale.getDefault()) ?: ""
                // With a threshold of 3, the first matching call stores 1 and the second stores 2.
                // The third stores 3, which meets the threshold and triggers the dispatch and
                // restart.
                val tally = (analytics.eventCounts[adId] ?: 0) + 1
                analytics.eventCounts[adId] = tally
                // Too many clicks on the same ad: report it and restart the app
                if (analytics.eventCounts.containsKey(adId) && tally >= clickThreshold) {
                    val params = HashMap<String, Any?>()
                    params["id"] = aod.uuid
                    params["page_name"] = aod.page.name
                    params["tag"] = label
                    params["ads_type"] = ad.getAdsType()
                    params["placement"] = aod.getPlacementId()
                    params["multi_click_count"] = tally
                    @Suppress("UNCHECKED_CAST")
                    EventDispatcher.dispatch("event_multiple_click_exit_app", params as MutableMap<String, Any>)
                    val ctx = analytics.context
                    // The restart intent needs NEW_TASK because it is started from the application
                    // context. System.exit(0) then ends the process even when no launch intent or
                    // component was found.
                    val launch: Intent? =
                        ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())
                    if (launch != null && launch.component != null) {
                        val restart = Intent.makeRestartActivityTask(launch.component)
                        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ctx.startActivity(restart)
                    }
                    System.exit(0)
                }
            }
        }

        @JvmStatic
        fun handleSplashImpression(analytics: AdAnalytics, ad: AdBase?, eventType: Int) {
            // Only event type 0 counts, and the ad and its type must both be non-null.
            if (eventType != 0 || ad == null || ad.getAdsType() == null) return
            val adt = ad.getAdsType()
            val label =
                ((ad as AdInstance).extras["page_name"] as? String)?.lowercase(Locale.getDefault()) ?: ""
            if (adt == AdsType.INTERSTITIAL_EXPRESS || adt == AdsType.EXT_INTERSTITIAL_EXPRESS) {
                // The page name is lowercased before matching, so "Recall_Home" becomes
                // "recall_home" and matches "recall_".
                if (label.contains("splash") || label.contains("recall_")) {
                    val pf = analytics.settings
                    // The persisted count grows on every matching impression. Only counts 1
                    // through 5 log an event; a sixth impression still raises the count but logs
                    // nothing.
                    val impressions = pf.getInt("event_splash_ad_show_count", 0) + 1
                    val editor = AnalyticsEvent(pf)
                    editor.putInt(impressions, "event_splash_ad_show_count")
                    editor.commit()
                    if (impressions == 1) analytics.logEvent("fe_appopen_imp1")
                    if (impressions == 2) analytics.logEvent("fe_appopen_imp2")
                    if (impressions == 3) analytics.logEvent("fe_appopen_imp3")
                    if (impressions == 4) analytics.logEvent("fe_appopen_imp4")
                    if (impressions == 5) analytics.logEvent("fe_appopen_imp5")
                }
            }
        }

        @JvmStatic
        fun makePlaceholders(len: Int): String {
            // For len 3 the result is "?,?,?", exactly 2*3-1 characters, which is the capacity
            // reserved.
            if (len < 1) throw RuntimeException("No placeholders")
            val sb = StringBuilder(len * 2 - 1)
            sb.append("?")
            for (i in 1 until len) sb.append(",?")
            return sb.toString()
        }

        @JvmStatic
        fun insertEventRow(analytics: AdAnalytics, ad: AdBase, eventType: Int) {
            val uri: Uri = Uri.Builder().scheme("content")
                .authority(
                    String.format(
                        Locale.ROOT, "%1\$s.uniads_analytics", analytics.context.getPackageName()
                    )
                )
                .build()
            val values = ContentValues()
            // A null uuid throws here and nothing catches it. The price column receives
            // priceInfo.errorCode, and the row is stamped with wall-clock time.
            values.put("uuid", (ad as AdInstance).uuid!!.toString())
            values.put("adsType", ad.getAdsType().value)
            values.put("price", ad.priceInfo.errorCode)
            values.put("event", eventType)
            values.put("adsProvider", ad.getAdProvider().value)
            values.put("timeStamp", System.currentTimeMillis())
            analytics.context.getContentResolver().insert(uri, values)
        }

        @JvmStatic
        fun logHourlyAdShow(analytics: AdAnalytics, ad: AdBase?) {
            if (ad == null || ad.getAdsType() == null) return
            val adt = ad.getAdsType()
            if (adt == AdsType.INTERSTITIAL_EXPRESS || adt == AdsType.EXT_INTERSTITIAL_EXPRESS) {
                val pf = analytics.settings
                // The flag is committed before the elapsed time is checked, so only the first
                // interstitial or ext-interstitial show after install is ever measured.
                if (!pf.getBoolean("key_has_log_ad_within_hourly", false)) {
                    val editor = AnalyticsEvent(pf)
                    editor.putBoolean("key_has_log_ad_within_hourly", true)
                    editor.commit()
                    val now = System.currentTimeMillis()
                    AppSession.initialize(analytics.context)
                    val diff = now - AppSession.startTime
                    // The bands overlap, so several events can fire. Three hours after the session
                    // start (10,800,000 ms), the 24, 12 and 6 hour events are logged, but not the
                    // 2 or 1 hour ones.
                    if (diff < 86400000L) analytics.logEvent("ad_show_24_hour")
                    if (diff < 43200000L) analytics.logEvent("ad_show_12_hour")
                    if (diff < 21600000L) analytics.logEvent("ad_show_6_hour")
                    if (diff < 7200000L) analytics.logEvent("ad_show_2_hour")
                    if (diff < 3600000L) analytics.logEvent("ad_show_1_hour")
                }
            }
        }

        @JvmStatic
        fun reportAdToServer(
            analytics: AdAnalytics,
            ad: AdBase,
            eventType: Int,
            bid: BidConfig?,
        ) {
            val payload = AdReportRequest()
            // Map the local event code to the server's action type
            when (eventType) {
                0 -> payload.actionType = 1
                1 -> payload.actionType = 2
                3 -> payload.actionType = 3
                2 -> payload.actionType = 4
            }
            // Without a bid, the request carries no adPaidInfo.
            bid?.let {
                val info = AdPaidInfo()
                info.currency = it.currency
                info.precisePrice = it.errorCode
                info.precisionType = it.status
                payload.adPaidInfo = info
            }
            val aod = ad as AdInstance
            val label = (aod.extras["page_name"] as? String)?.lowercase(Locale.getDefault()) ?: ""
            // A missing uuid is sent as the literal text "null".
            payload.uuid = aod.uuid?.toString() ?: "null"
            payload.ecpm = aod.priceInfo.errorCode
            payload.pageName = aod.page.name
            payload.placementId = aod.getPlacementId()
            payload.provider = aod.getAdProvider().value
            payload.adsType = aod.getAdsType().name
            payload.platform = aod.getAdProvider().name
            payload.tag = label
            // Milliseconds since boot, including time spent in deep sleep.
            payload.upTime = SystemClock.elapsedRealtime()
            payload.gaid = com.bumptech.glide.AppHelpers.advertisingId(analytics.context)
            val extraMap = HashMap<String, String?>()
            val ctx = TrackerContext.context
            val helper = PolicyManager.getInstance(ctx).getPage("attribute_helper")
            var result: AttributionResult? = AttributionResult(helper)
            // An empty mediaSource discards the whole attribution result. Otherwise its five
            // fields become extra entries, and with no attribution the extra array is empty.
            if (TextUtils.isEmpty(result!!.mediaSource)) result = null
            val attrMap: HashMap<String, String?>? = if (result != null) {
                HashMap<String, String?>().apply {
                    put("mediaSource", result.mediaSource)
                    put("adSiteId", result.adSiteId)
                    put("adPlanId", result.adPlanId)
                    put("adCampaignId", result.adCampaignId)
                    put("adCreativeId", result.adCreativeId)
                }
            } else null
            if (attrMap != null && attrMap.size > 0) extraMap.putAll(attrMap)
            val entries = ArrayList<AdReportRequest.ExtraEntry>()
            for ((k, v) in extraMap) {
                val entry = AdReportRequest.ExtraEntry()
                entry.key = k
                entry.value = v
                entries.add(entry)
            }
            payload.extra = entries.toTypedArray()
            // Send this report together with any earlier ones that failed
            analytics.pendingReports.add(payload)
            // The list is copied and cleared before sending, so items that fail again are added
            // back without being sent twice in this loop.
            val snapshot = ArrayList<AdReportRequest>(analytics.pendingReports)
            analytics.pendingReports.clear()
            for (item in snapshot) {
                try {
                    // The endpoint is chosen per item: channel "B0" uses a fixed URL and every
                    // other channel uses TrackerContext.endpoint.
                    val channel = SessionParams.values["key_channel"] as String?
                    val endpoint = if (TextUtils.equals(channel, "B0")) {
                        "https://api.example/tool-api/ad-report"
                    } else {
                        TrackerContext.endpoint
                    }
                    val outcome = ProtoHttpClient.post(
                        analytics.context,
                        endpoint,
                        item,
                        AdReportResponse::class.java
                    )
                    // Only status 0 is treated as a reply whose body is read.
                    if (outcome.status == 0) {
                        val reply = outcome.body as AdReportResponse?
                        /* The key events wait for AnalyticsEventTask, which is not in the build yet.
                        reply?.keyEvents?.let { events ->
                            for (event in events) {
                                analytics.mainHandler.post(AnalyticsEventTask(analytics, event))
                            }
                        }
                        */
                    }
                } catch (e: IOException) {
                    // Only an IOException puts the item back in the queue; other exceptions
                    // propagate to the caller.
                    analytics.pendingReports.add(item)
                }
            }
        }

        @JvmStatic
        fun getDayWindow(): LongArray {
            val end = System.currentTimeMillis()
            val start = end - TimeUnit.HOURS.toMillis(24L)
            return longArrayOf(start, end)
        }

        @JvmStatic
        fun buildCountKey(count: Int, base: String): String {
            // For example, (35, "key_has_log_ltv_50") gives "key_has_log_ltv_50_35".
            return "${base}_$count"
        }
    }

    fun logEvent(eventName: String) {
        val bundle = Bundle()
        bundle.toString()
        // Bit 1 of "ad_paid_log_channel" enables Firebase and bit 2 enables Facebook, so 3 logs to
        // both and 0 to neither. Events are sent with an empty Bundle.
        val logCfg = settings.getInt("ad_paid_log_channel", 0) and 1
        val appCtx = context
        // The class check keeps execution away from the SDK call when that SDK is absent from the
        // classpath. Facebook also requires FacebookSdk.isInitialized().
        if (logCfg != 0 && isClassPresent("com.google.firebase.analytics.FirebaseAnalytics")) {
            FirebaseAnalytics.getInstance(appCtx).logEvent(eventName, bundle)
        }
        if (settings.getInt("ad_paid_log_channel", 0) and 2 != 0
            && isClassPresent("com.facebook.appevents.AppEventsLogger")
            && FacebookSdk.isInitialized()
        ) {
            AppEventsLogger.newLogger(appCtx)
                .logEvent(eventName, bundle)
        }
    }

    // Runs a raw query through the analytics provider and returns the first column of the first row
    fun queryProviderInt(s: String, strArray: Array<String?>?): Int {
        val resolver: ContentResolver = context.getContentResolver()
        var result: Bundle? = null
        // An unstable client keeps a crash in the provider from killing the caller. It is released
        // in finally, and without a client the method returns 0.
        val client = resolver.acquireUnstableContentProviderClient(authority)
        if (client != null) {
            try {
                val extras = if (strArray == null) null else {
                    val tmp = Bundle()
                    tmp.putStringArray("selection_args", strArray);
                    tmp
                }
                // The SQL goes in the arg slot of the "query_raw" call, and the selection
                // arguments go under "selection_args" when they are given.
                result = client.call("query_raw", s, extras)
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                client.release()
            }
        }
        // The Bundle's class loader must be able to load CursorSnapshot, or reading the "rows"
        // array cannot recreate the snapshot objects.
        result?.classLoader = javaClass.classLoader
        val parcels: Array<Parcelable?>? = result?.getParcelableArray("rows")
        if (parcels != null && parcels.isNotEmpty()) {
            val parcel = parcels[0]
            if (parcel is CursorSnapshot) {
                val snapshot = parcel
                // Only the first column of the first row is read. The method returns 0 when there
                // are no rows, the row is not a CursorSnapshot, or the column is not an integer,
                // so callers cannot tell these cases from a real 0.
                val type = snapshot.columnTypes[0]
                if (type == Cursor.FIELD_TYPE_INTEGER) return when (type) {
                    Cursor.FIELD_TYPE_INTEGER -> snapshot.values[0] as Int
                    else -> throw IllegalArgumentException("Field is not integer")
                }
            }
        }
        return 0
    }
}
