/*
 * Stand-in for Firebase Analytics, whose backend can't be reached here. It keeps what it is told in
 * memory (events in order, the user id) so that a run or a test can read it, and logs each event.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Every logged event, oldest first: its name and its parameters. */
    public final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();
    public String userId;
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (loggedEvents) {
            loggedEvents.add(new Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
        }
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    /** The id of this app instance: made once, on first use, as the SDK does on a device. */
    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
