/*
 * Starts the Vungle SDK once for AdMob mediation and passes its single result to every ad-load
 * callback that asked while it was starting. If the SDK is already up, initialize answers at once;
 * otherwise it queues the callback. Only the caller that flips initStarted from false sets the
 * COPPA status and calls VungleAds.init with this object as listener. onSuccess or onError then
 * drains the queue and clears the flag.
 */
package ads.vungle

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import com.vungle.ads.VunglePrivacySettings
import java.util.concurrent.atomic.AtomicBoolean

object VungleInitializer : InitializationListener {
    /**
     * Sent with dots replaced by underscores, so the integration name reads 7_4_3_0.
     */
    private const val VERSION = "7.4.3.0"
    private val initStarted = AtomicBoolean(false)
    private val pendingCallbacks = ArrayList<AdLoadCallback>()

    init {
        VungleAds.setIntegrationName(
            VungleAds.WrapperFramework.admob,
            VERSION.replace('.', '_')
        )
    }

    /**
     * Any tag other than the two explicit values, such as unspecified, leaves the Vungle COPPA
     * setting untouched.
     */
    private fun setCoppaStatus(status: Int) = when(status) {
        TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> VunglePrivacySettings.setCOPPAStatus(false)
        TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> VunglePrivacySettings.setCOPPAStatus(true)
        else -> Unit
    }

    fun initialize(appId: String, context: Context, callback: AdLoadCallback) {
        when {
            VungleAds.isInitialized() -> callback.onAdLoaded()
            else -> {
                val isInitializing = initStarted.getAndSet(true)
                when {
                    isInitializing -> {
                        pendingCallbacks += callback
                    }
                    else -> {
                        setCoppaStatus(MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)
                        // Queued before init, which may report at once.
                        pendingCallbacks += callback
                        VungleAds.init(context, appId, this)
                    }
                }
            }
        }
    }

    override fun onSuccess() {
        pendingCallbacks.forEach(AdLoadCallback::onAdLoaded)
        pendingCallbacks.clear()
        // Clearing the flag after an error lets a later initialize call try again; after a
        // success, isInitialized short-circuits instead.
        initStarted.set(false)
    }

    override fun onError(vungleError: VungleError) {
        val error = VungleMediationAdapter.getAdError(vungleError)
        pendingCallbacks.forEach {
            it.onAdLoadFailed(error)
        }
        pendingCallbacks.clear()
        initStarted.set(false)
    }
}
