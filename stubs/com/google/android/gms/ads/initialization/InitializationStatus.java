/*
 * Stand-in for Google Mobile Ads' initialization status (see MobileAds.java): the stand-in has no
 * mediation adapters, so the map is empty.
 */
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public final class InitializationStatus {
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
