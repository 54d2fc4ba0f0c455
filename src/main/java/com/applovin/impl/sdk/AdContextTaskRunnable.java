package com.applovin.impl.sdk;

import android.content.Context;

public final class AdContextTaskRunnable implements Runnable {
    // Selects which call run() makes.
    public final int mode;

    public final com.applovin.impl.sdk.ad.b adState;
    public final l sdk;

    public final Context context;

    public AdContextTaskRunnable(l sdk, com.applovin.impl.sdk.ad.b adState, Context context, int mode) {
        this.mode = mode;
        this.sdk = sdk;
        this.adState = adState;
        this.context = context;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        l sdk = this.sdk;
        Context context = this.context;
        com.applovin.impl.sdk.ad.b adState = this.adState;
        // Only 0 is tested, so any other value, not just 1, runs the second call.
        switch (mode) {
            case 0:
                l.gsR1Q2NGht(sdk, adState, context);
                return;
            default:
                l.da21XNSEkg5c(sdk, adState, context);
                return;
        }
    }
}
