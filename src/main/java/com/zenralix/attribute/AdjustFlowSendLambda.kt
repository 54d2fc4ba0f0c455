/*
 * Starts the Adjust SDK inside a callbackFlow and forwards its attribution changes into the flow's
 * producer. invoke builds the config from attributionUtils, registers the attribution and deeplink
 * listeners, starts the SDK and lifecycle callbacks bound to the same producer, then suspends
 * until the flow closes. The companion functions are the listener bodies.
 */
package com.zenralix.attribute

import android.net.Uri
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal class AdjustFlowSendLambda(
    private val attributionUtils: AttributionUtils
) : suspend (ProducerScope<AdjustAttribution>) -> Unit {

    companion object {

        @JvmStatic
        fun onAttributionChanged(producer: ProducerScope<AdjustAttribution>, attribution: AdjustAttribution) {
            // trySend does not suspend, and a value the channel cannot take is dropped, not
            // retried.
            producer.trySend(attribution)
        }

        @JvmStatic
        fun onDeeplinkReceived(attributionUtils: AttributionUtils, uri: Uri): Boolean {
            Objects.toString(uri)
            CoroutineScope(Dispatchers.Main).launch(block = AdjustDeeplinkLogLambda(attributionUtils, uri))
            // Returning true from the deeplink listener tells the Adjust SDK it may open the link.
            return true
        }

    }

    override suspend fun invoke(producer: ProducerScope<AdjustAttribution>) {
        with(attributionUtils) {
            val config = AdjustConfig(application.applicationContext, appKey, AdjustConfig.ENVIRONMENT_PRODUCTION, true)
            config.setLogLevel(LogLevel.SUPRESS)
            config.setOnAttributionChangedListener { adjustAttribution ->
                onAttributionChanged(producer, adjustAttribution)
            }
            config.setOnDeeplinkResponseListener { uri ->
                onDeeplinkReceived(attributionUtils, uri)
            }
            Adjust.onCreate(config)
            application.registerActivityLifecycleCallbacks(AttributionLifecycleCallbacks(attributionUtils, producer))
            Adjust.onResume()
            // An attribution the SDK already holds is only sent when the stored mediaSource is
            // organic in any case; with a non-organic stored value nothing is sent here.
            if (null != Adjust.getAttribution()) {
                if (currentAttribute.mediaSource.equals("organic", true)) {
                    producer.trySend(Adjust.getAttribution())
                }
            }
            // Without awaitClose the callbackFlow block would return and the flow would fail
            // instead of staying open for listener callbacks.
            producer.awaitClose()
        }
    }
}
