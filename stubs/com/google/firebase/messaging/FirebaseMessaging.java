/*
 * Stand-in for Firebase Cloud Messaging, whose servers can't be reached here. The registration
 * token is made once on this device (FCM would issue one from its servers), topic subscriptions
 * are kept in memory (a topic given with the old "/topics/" prefix stands for the bare name, as
 * FCM reads it), and no message ever arrives.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final Set<String> topics = new LinkedHashSet<>();
    private boolean autoInitEnabled;
    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        this.autoInitEnabled = enabled;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(bare(topic));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (topics) {
            topics.remove(bare(topic));
        }
        return Tasks.forResult(null);
    }

    private static String bare(String topic) {
        return topic.startsWith("/topics/") ? topic.substring("/topics/".length()) : topic;
    }
}
