/*
 * Stand-in for Firebase Cloud Messaging's message type: a message is the bundle that FCM delivers,
 * its data the plain string entries, its priorities read from google.priority and
 * google.original_priority ("high" 1, "normal" 2, else 0).
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.equals("from")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public int getPriority() {
        return priority(bundle.getString("google.delivered_priority", bundle.getString("google.priority")));
    }

    public int getOriginalPriority() {
        return priority(bundle.getString("google.original_priority", bundle.getString("google.priority")));
    }

    public Intent toIntent() {
        return new Intent().putExtras(bundle);
    }

    private static int priority(String name) {
        if ("high".equals(name)) return PRIORITY_HIGH;
        if ("normal".equals(name)) return PRIORITY_NORMAL;
        return PRIORITY_UNKNOWN;
    }
}
