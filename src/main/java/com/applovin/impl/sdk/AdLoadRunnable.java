package com.applovin.impl.sdk;

import android.view.InputEvent;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.List;

public final class AdLoadRunnable implements Runnable {
    // Selects which call run() makes.
    public final int mode;
    /**
     * Typed as Object because its meaning depends on mode: an AppLovinAdServiceImpl for modes 0
     * and 1, then a c, m or q instance for modes 2, 3 and 4 and above.
     */
    public final Object service;
    public final Object listener;
    public final Object ad;

    public AdLoadRunnable(AppLovinAdServiceImpl appLovinAdServiceImpl, AppLovinAd ad, AppLovinAdLoadListener listener) {
        this.mode = 1;
        this.service = appLovinAdServiceImpl;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object listener = this.listener;
        Object ad = this.ad;
        Object service = this.service;
        switch (mode) {
            case 0:
                // In mode 0 the ad slot carries an AppLovinError rather than an ad.
                AppLovinAdServiceImpl.gsR1Q2NGht((AppLovinAdServiceImpl) service, (AppLovinError) ad, (AppLovinAdLoadListener) listener);
                return;
            case 1:
                AppLovinAdServiceImpl.wDzsdcnucK((AppLovinAdServiceImpl) service, (AppLovinAd) ad, (AppLovinAdLoadListener) listener);
                return;
            case 2:
                c.gsR1Q2NGht((c) service, (com.applovin.impl.sdk.ad.b) ad, (c.b) listener);
                return;
            case 3:
                // The listener slot is passed without a cast here, and the ad slot must hold a
                // Long.
                m.da21XNSEkg5c((m) service, (Long) ad, listener);
                return;
            default:
                // Mode 4 and every unmatched value land here, with a List in the ad slot and an
                // InputEvent in the listener slot.
                q.CfDJVBV23S39f53OPjuNZrddRr((q) service, (List) ad, (InputEvent) listener);
                return;
        }
    }

    /**
     * The parameter order is target, mode, ad, listener, which differs from the three-argument
     * constructor's order of service, ad, listener.
     */
    public AdLoadRunnable(Object service, int mode, Object ad, Object listener) {
        this.mode = mode;
        this.service = service;
        this.ad = ad;
        this.listener = listener;
    }
}
