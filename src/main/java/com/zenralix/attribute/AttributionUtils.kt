/*
 * Asks the server for the app's own attribution by sending device identifiers, install data and
 * the attribution reported by Adjust. A callback flow registers activity lifecycle callbacks that
 * supply Adjust attributions. getSelfAttributeWithRetry turns each attribution into a server
 * request, pausing longer after each failed attempt. currentAttribute holds the shared state, and
 * the lifecycle callbacks read its media source to decide whether another lookup is needed.
 */
package com.zenralix.attribute

import android.app.Application
import android.text.TextUtils
import com.adjust.sdk.AdjustAttribution
import com.bumptech.glide.AppHelpers
import com.zenralix.attribute.nano.AttributeProto
import java.util.Objects
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import attribution.AttributionCallback
import policy.PolicyManager

class AttributionUtils(
    internal val application: Application,
    internal val adjustToken: String?,
    internal val config: AttributionCallback?
) {

    internal val appKey = "YOUR_APP_TOKEN"
    internal val appContext = application.applicationContext

    /**
     * AttributionLifecycleCallbacks reads this on every resume, so it must be assigned before the
     * first activity resumes; reading an unassigned lateinit property throws.
     */
    lateinit var currentAttribute: AttributionResult

    val preferences by lazy {
        PolicyManager.getInstance(application).getPage("attribute_helper")
    }

    /**
     * This is built on first access, which is the first getAttribute call in
     * getSelfAttributeWithRetry.
     */
    private val attributeApi by lazy(AttributeApiInitializer(this))

    internal val adjustFlowLazy = lazy(AdjustFlowProvider(this))

    /**
     * Each collection registers a new AttributionLifecycleCallbacks that sends into this flow's
     * producer scope; awaitClose keeps the flow open until collection stops, then unregisters
     * those callbacks.
     */
    private val adjustFlow by lazy {
        callbackFlow<AdjustAttribution> {
            val callbacks = AttributionLifecycleCallbacks(this@AttributionUtils, this)
            application.registerActivityLifecycleCallbacks(callbacks)
            awaitClose { application.unregisterActivityLifecycleCallbacks(callbacks) }
        }
    }

    /**
     * The scope created here is not stored, so nothing in this class cancels the launched work.
     */
    init {
        // The saved attribution is loaded, then each Adjust attribution is looked up on the server
        // and a changed answer is saved (AttributionStartLambda).
        CoroutineScope(Dispatchers.Main).launch(block = AttributionStartLambda(this))
    }

    /**
     * Returns a result only when a successful response names a media source. Returns null at once
     * when the server reports no change for an install that already has a media source. A failure,
     * an exception or an empty media source leads to another attempt, and the method returns null
     * after the fourth.
     */
    suspend fun getSelfAttributeWithRetry(adjustAttribution: AdjustAttribution): AttributionResult? {
        repeat(4) { attemptIndex ->
            try {
                val attributeRequest = AttributeProto.AttributeRequest().apply {
                    // The tracked advertising ID is preferred; the plain advertising ID is used
                    // only when the tracked one is empty.
                    androidId = AppHelpers.androidId(appContext)
                    gaid = AppHelpers.trackedAdvertisingId(appContext)
                    if (TextUtils.isEmpty(gaid)) {
                        gaid = AppHelpers.advertisingId(appContext)
                    }
                    AppHelpers.androidId(appContext)
                    // This is true only when both timestamps are equal, meaning the package was
                    // never updated after install; a failed lookup counts as not new.
                    isNewInstall = try {
                        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                        packageInfo.lastUpdateTime == packageInfo.firstInstallTime
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    // The install timestamp is sent as a decimal string of milliseconds, or "0" if
                    // the package lookup fails.
                    installTime = try {
                        appContext.packageManager.getPackageInfo(appContext.packageName, 0).firstInstallTime.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "0"
                    }
                    adjust = AttributeProto.AdjustData().apply {
                        trackerToken = adjustAttribution.trackerToken
                        trackerName = adjustAttribution.trackerName
                        network = adjustAttribution.network
                        campaign = adjustAttribution.campaign
                        adgroup = adjustAttribution.adgroup
                        creative = adjustAttribution.creative
                        clickLabel = adjustAttribution.clickLabel
                        adid = adjustAttribution.adid
                        costType = adjustAttribution.costType
                        // costAmount can be null, so the cost is set only when Adjust reports one;
                        // otherwise the field keeps its message default.
                        adjustAttribution.costAmount?.let { costAmount = it.toDouble() }
                        costCurrency = adjustAttribution.costCurrency
                        fbInstallReferrer = adjustAttribution.fbInstallReferrer
                    }
                }
                val result = attributeApi.getAttribute(attributeRequest)
                result.isSuccess
                result.isNoChange
                Objects.toString(result.successData)
                if (result.isSuccess && result.successData != null) {
                    val response = result.successData!!
                    val mediaSource = response.mediaSource
                    if (!TextUtils.isEmpty(mediaSource)) {
                        val attributionResult = AttributionResult()
                        attributionResult.mediaSource = mediaSource
                        attributionResult.clickTime = response.clickTime
                        attributionResult.installTime = response.installTime
                        attributionResult.adSiteId = response.adSiteId
                        attributionResult.adPlanId = response.adPlanId
                        attributionResult.adCampaignId = response.adCampaignId
                        attributionResult.adCreativeId = response.adCreativeId
                        attributionResult.mtParams = response.mtParams
                        response.extra?.forEach {
                            attributionResult.extraInfo[it.key] = it.value
                        }
                        return attributionResult
                    }
                } else if (result.isNoChange && result.successData != null) {
                    // Unchanged and already attributed: stop retrying.
                    if (!TextUtils.isEmpty(result.successData!!.mediaSource)) {
                        return null
                    }
                }
            } catch (e: java.lang.Exception) {
                // ignore
            }
            // Exponential back-off: 3s, 6s, 12s, 24s.
            delay((3_000 * 2.0.pow(attemptIndex.toDouble())).toLong())
        }
        // This line is reached only after the 24-second wait that follows the fourth attempt, so a
        // call that never succeeds waits 45 seconds in total (3+6+12+24) before returning null.
        return null
    }
}
