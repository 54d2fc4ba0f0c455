/*
 * Broadcast receiver that reports the build configuration through AppUtils when an intent with the
 * event_active action arrives; any other or missing action is ignored.
 */
package com.zenralix.tracker.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.AppUtils;

public class AlarmActiveEventReceiver extends BroadcastReceiver {
    public static final int ACTIVE_FLAG = 0;
    public static long lastActiveTime;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TextUtils.equals("event_active", intent.getAction())) {
            AppUtils.getInstance(context).reportBuildConfig();
        }
    }
}
