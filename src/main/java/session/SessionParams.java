package session;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values that MApp sets for the whole run, such as the install channel under "key_channel".
 */
public final class SessionParams {
    public static final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    private SessionParams() {
    }
}
