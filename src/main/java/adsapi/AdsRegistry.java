package adsapi;

import java.util.HashMap;

/**
 * The request extras that providers accept, by key ("reward_verify", "admob_native_res"): an
 * extra put on a page loader reaches the request only when its value has the registered type.
 */
public final class AdsRegistry {
    public static final HashMap<String, Class> extraTypes = new HashMap<>();

    private AdsRegistry() {
    }

    public static synchronized void register(Class type, String key) {
        extraTypes.put(key, type);
    }
}
