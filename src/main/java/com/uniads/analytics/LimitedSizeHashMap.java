package com.uniads.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most maxSize entries, dropping the oldest one on overflow.
 */
public final class LimitedSizeHashMap<K, V> extends LinkedHashMap<K, V> {
    public final int maxSize;

    public LimitedSizeHashMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
