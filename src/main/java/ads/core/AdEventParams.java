package ads.core;

import java.util.ArrayList;
import java.util.HashMap;

import adevents.EventDispatcher;

/**
 * One event of the ad runtime (event_ad_page_start, event_ad_show, ...): put adds a parameter
 * under the key prefixes in force, send reports it through EventDispatcher. Values other than
 * numbers, booleans and strings are sent as their text.
 */
public final class AdEventParams {
    public final String name;
    public final HashMap<String, Object> values = new HashMap<>();
    /** The key prefixes in force, outermost first; prefix is their concatenation. */
    public final ArrayList<String> params = new ArrayList<>();
    public String prefix = "";

    public AdEventParams(String name) {
        this.name = name;
    }

    /** The argument order is value then key; a null value or key adds nothing. */
    public AdEventParams put(Object value, String key) {
        if (value != null && key != null) {
            boolean plain = value instanceof Number || value instanceof Boolean || value instanceof String;
            values.put(prefix + key, plain ? value : value.toString());
        }
        return this;
    }

    public String computePrefix() {
        StringBuilder builder = new StringBuilder();
        for (String part : params) {
            builder.append(part);
        }
        return builder.toString();
    }

    public void send() {
        EventDispatcher.dispatch(name, new HashMap<String, Object>(values));
    }
}
