/*
 * Logs a received deeplink as a launch_received_deeplink event whose only entry is the URI string,
 * but only while attributionUtils holds a config; otherwise it does nothing.
 */
package com.zenralix.attribute

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.reflect.full.EventFacade

internal class AdjustDeeplinkLogLambda(
    private val attributionUtils: AttributionUtils,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (null != attributionUtils.config) {
            EventFacade.track(null, "launch_received_deeplink", LinkedHashMap<String, String>().apply {
                put("uri", uri.toString())
            })
        }
    }
}
