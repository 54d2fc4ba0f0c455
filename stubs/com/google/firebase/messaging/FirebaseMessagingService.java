/*
 * Stand-in for Firebase Cloud Messaging's service base class. With no FCM servers here nothing
 * delivers messages; a subclass is told of a new token through onNewToken and of a message through
 * onMessageReceived, when the host (a run or a test) hands them in.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
