/*
 * Turns the Adjust attribution callbacks into one hot stream of attributions, sharing the
 * callbackFlow from AdjustFlowSendLambda on a Main-dispatcher scope.
 */
package com.zenralix.attribute

import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

internal class AdjustFlowProvider(
    private val attributionUtils: AttributionUtils
) : () -> SharedFlow<AdjustAttribution> {

    /**
     * Eager start runs the upstream right away, and replay is 0, so collectors that subscribe
     * later miss values sent before they subscribe.
     */
    override fun invoke(): SharedFlow<AdjustAttribution> =
        callbackFlow(AdjustFlowSendLambda(attributionUtils))
            .shareIn(CoroutineScope(Dispatchers.Main), SharingStarted.Eagerly, 0)
}
