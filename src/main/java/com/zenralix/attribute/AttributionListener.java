package com.zenralix.attribute;

import android.net.Uri;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;

import kotlinx.coroutines.channels.cTNC0B0hEAoqo4kerurDsV9LO;

/**
 * One object serves both Adjust callbacks. Each method casts the target unchecked, so its runtime
 * type must match whichever callback fires.
 */
public final class AttributionListener implements OnAttributionChangedListener, OnDeeplinkResponseListener {
    // Holds a DeeplinkCallback for deeplinks or the channel for attribution changes.
    public final Object target;

    public AttributionListener(Object target) {
        this.target = target;
    }

    @Override
    public boolean launchReceivedDeeplink(Uri deeplink) {
        // The returned boolean is handed back to Adjust as this listener's answer for the received
        // deeplink.
        return AttributionUtils$adjustFlow$2$1.onDeeplinkReceived((DeeplinkCallback) target, deeplink);
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        AttributionUtils$adjustFlow$2$1.onAttributionChanged((cTNC0B0hEAoqo4kerurDsV9LO) target, attribution);
    }
}
