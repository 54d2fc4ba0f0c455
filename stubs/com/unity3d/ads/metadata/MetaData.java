/*
 * Stand-in for Unity Ads' metadata, which the app sets for the AdMob-mediated Unity network: it
 * keeps the values it is given; commit hands them to no one, as no Unity network runs here.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void commit() {
    }
}
