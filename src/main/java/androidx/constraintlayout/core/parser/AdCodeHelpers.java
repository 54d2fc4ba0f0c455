package androidx.constraintlayout.core.parser;

import java.util.HashMap;

/**
 * Small helpers that the ad code calls by these names.
 */
public final class AdCodeHelpers {
    private AdCodeHelpers() {
    }

    /** Takes a value only to be evaluated; it may be null, and nothing is done with it. */
    public static void evaluate(Object value) {
    }

    /** A map with one entry. */
    public static HashMap singleEntryMap(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
