package com.applovin.impl.sdk;

import com.applovin.impl.d7;

public final class CleanupTaskRunnable implements Runnable {
    // Selects which call run() makes.
    public final int mode;

    public CleanupTaskRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so no case falls through into the next.
        switch (this.mode) {
            case 0:
                d7.c();
                return;
            case 1:
                // Reading this static field makes the JVM initialize MApp on first access, as the
                // Java language requires, before the service is started on the next line.
                kotlin.MVUiXyrE0Jc2B lazy = com.velvatra.fileclean.zen.MApp.baseUrl;
                com.velvatra.fileclean.zen.function.util.NotificationHelper.startZenFileService(false);
                return;
            case 2:
                int i = com.velvatra.fileclean.zen.function.service.ZenFileService.$stable;
                com.velvatra.fileclean.zen.function.util.NotificationHelper.startZenFileService(false);
                return;
            case 3:
                int value = com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver.da21XNSEkg5c;
                return;
            case 4:
                com.inmobi.media.R4.c();
                return;
            case 5:
                com.inmobi.media.ga.a();
                return;
            case 6:
                com.inmobi.media.ga.c();
                return;
            case 7:
                com.inmobi.media.h2.a();
                return;
            case 8:
                com.inmobi.media.kc.b();
                return;
            case 9:
                com.inmobi.media.m3.K();
                return;
            case 10:
                com.inmobi.media.m3.I();
                return;
            case 11:
                com.inmobi.media.m3.M();
                return;
            case 12:
                com.inmobi.media.m3.O();
                return;
            case 13:
                com.inmobi.media.oc.f();
                return;
            case 14:
                com.inmobi.media.sd.b();
                return;
            case 15:
                com.inmobi.media.w2.a();
                return;
            case 16:
                com.inmobi.sdk.InMobiSdk.b();
                return;
            case 17:
                com.inmobi.unifiedId.InMobiUnifiedIdService.a();
                return;
            // Every mode not listed above, including 18 and higher values and negatives, runs this
            // call.
            default:
                com.vungle.ads.AnalyticsClient.da21XNSEkg5c();
                return;
        }
    }
}
