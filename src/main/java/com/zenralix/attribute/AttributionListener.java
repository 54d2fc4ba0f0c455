/*
 * Bridges Adjust SDK callbacks to AdjustFlowSendLambda by casting the one stored target to the
 * type each callback needs. Deeplink callbacks require target to be an AttributionUtils and
 * attribution callbacks a ProducerScope; any other target makes the cast throw ClassCastException.
 */
package com.zenralix.attribute;

import android.net.Uri;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;

import kotlinx.coroutines.channels.ProducerScope;

public final class AttributionListener implements OnAttributionChangedListener, OnDeeplinkResponseListener {
    // Holds the AttributionUtils for deeplinks or the channel for attribution changes.
    public final Object target;

    public AttributionListener(Object target) {
        this.target = target;
    }

    @Override
    public boolean launchReceivedDeeplink(Uri deeplink) {
        return AdjustFlowSendLambda.onDeeplinkReceived((AttributionUtils) target, deeplink);
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        AdjustFlowSendLambda.onAttributionChanged((ProducerScope<AdjustAttribution>) target, attribution);
    }
}
