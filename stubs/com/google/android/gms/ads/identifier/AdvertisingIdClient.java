/*
 * Stand-in for Google Play services' advertising-id client; Play services can't be reached here.
 * Like Play services, it makes one random id for the device on first use and hands the same id to
 * every later call (kept in the app's private settings, as this host has no device-wide store).
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static synchronized Info getAdvertisingIdInfo(Context context) {
        SharedPreferences store = context.getApplicationContext()
                .getSharedPreferences("stand_in_advertising_id", Context.MODE_PRIVATE);
        String id = store.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString("id", id).apply();
        }
        return new Info(id);
    }
}
