/*
 * Broadcast receiver that asks the shared FirebaseTracker to report active time when it gets the
 * "event_active" action; it ignores every other action.
 */
package com.velvatra.fileclean.zen.function.track.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velvatra.fileclean.zen.function.track.FirebaseTracker;

public class ActiveReportAlarmReceiver extends BroadcastReceiver 
{
    public static final int ALARM_REQUEST_CODE = 0;
    public static long lastReportTime = 0;
    @Override
    public final void onReceive(Context context, Intent intent) 
    {
        // TextUtils.equals treats a null action as unequal, so an intent with no action ends here
        // without reporting.
        if (TextUtils.equals("event_active", intent.getAction())) 
        {
            // The process's one FirebaseTracker; it reports at most once per its interval.
            FirebaseTracker tracker = FirebaseTracker.Companion.getInstance();
            tracker.reportActiveTime();
        }
    }
}
