/*
 * A callback for a network response whose behavior is picked by the tag set in its constructor.
 * Tag 0 copies the token, its expiry and the data access expiry from the response JSON into a
 * target object. Any other tag reports an error to its target, or on success caches the JSON under
 * the access token string and passes it on.
 */
package com.facebook;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class FY77DjfpqUBr7omKlLEswVukf8 implements FcQxyJOyJALpNVBzzLUOE6E9LsVX {
    public final int da21XNSEkg5c;
    public final Object gsR1Q2NGht;
    public final Object gcPRtjOM9FZa;

    public FY77DjfpqUBr7omKlLEswVukf8(Object key, e6S5jsN3aXJpQMiFbRI target) {
        this.da21XNSEkg5c = 0;
        this.gcPRtjOM9FZa = key;
        this.gsR1Q2NGht = target;
    }

    public FY77DjfpqUBr7omKlLEswVukf8(com.facebook.internal.jz0hpmzScAbZ846t71nHaJQD6vXP target, String key) {
        this.da21XNSEkg5c = 2;
        this.gsR1Q2NGht = target;
        this.gcPRtjOM9FZa = key;
    }

    @Override
    public final void da21XNSEkg5c(C50F5MJNTNeyGvfSPziZPiZ4 response) {
        JSONObject json;
        switch (this.da21XNSEkg5c) {
            case 0:
                json = response.gsR1Q2NGht;
                // A response without JSON leaves the target unchanged; optString, optInt and
                // optLong fill missing fields with an empty string and zeros.
                if (json != null) {
                    e6S5jsN3aXJpQMiFbRI target = (e6S5jsN3aXJpQMiFbRI) this.gsR1Q2NGht;
                    target.CtqvRU9HBBV8qWyIGRO6R = json.optString("access_token");
                    target.yd1XBNNFZKeV2cD = json.optInt("expires_at");
                    target.jo0cYEL2OmVlJkbKV7UoDuY5hG = json.optLong("data_access_expiration_time");
                }

                return;
            // Every tag other than 0 takes this path, including tag 2 from the second constructor.
            default:
                GwBKwDaec0B4slXkHZAwg6SB error = response.gcPRtjOM9FZa;
                // On error nothing is cached, so a later lookup for the same token misses again
                // and sends a new request.
                if (error != null) {
                    ((com.facebook.internal.jz0hpmzScAbZ846t71nHaJQD6vXP) this.gsR1Q2NGht).ZtRg8uFMeAv4b(error.CqWINVGtOpQPGZ0Vb2Cw);
                    return;
                }

                // Cache the response under its access token before handing it on.
                String key = (String) this.gcPRtjOM9FZa;
                ConcurrentHashMap cache = com.facebook.internal.C5UGG8V7AfAGiOyYJp.da21XNSEkg5c;
                json = response.gsR1Q2NGht;
                cache.put(key, json);
                ((com.facebook.internal.jz0hpmzScAbZ846t71nHaJQD6vXP) this.gsR1Q2NGht).AiTGpmitlWl(json);
        }
    }
}
