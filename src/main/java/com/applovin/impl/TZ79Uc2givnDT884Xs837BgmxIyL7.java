/*
 * Defers one of three ad view listener callbacks as a Runnable. The constructor captures a
 * listener, an ad, a view and an int selector, and run passes those three objects to the static
 * method of l2 that the selector picks. Selectors 0 and 1 each pick a fixed method, and every
 * other value picks the third.
 */
package com.applovin.impl;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

public final class TZ79Uc2givnDT884Xs837BgmxIyL7 implements Runnable {
    public final int ZtRg8uFMeAv4b;
    public final AppLovinAdViewEventListener yd1XBNNFZKeV2cD;
    public final AppLovinAd CtqvRU9HBBV8qWyIGRO6R;
    public final AppLovinAdView jo0cYEL2OmVlJkbKV7UoDuY5hG;

    public TZ79Uc2givnDT884Xs837BgmxIyL7(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView view, int type) {
        this.ZtRg8uFMeAv4b = type;
        this.yd1XBNNFZKeV2cD = listener;
        this.CtqvRU9HBBV8qWyIGRO6R = ad;
        this.jo0cYEL2OmVlJkbKV7UoDuY5hG = view;
    }

    // The type chosen at construction selects which listener callback is forwarded.
    @Override
    public final void run() {
        int type = this.ZtRg8uFMeAv4b;
        AppLovinAdViewEventListener listener = this.yd1XBNNFZKeV2cD;
        AppLovinAdView view = this.jo0cYEL2OmVlJkbKV7UoDuY5hG;
        AppLovinAd ad = this.CtqvRU9HBBV8qWyIGRO6R;
        switch (type) {
            case 0:
                l2.da21XNSEkg5c(listener, ad, view);
                return;
            case 1:
                l2.P3PHYZBzYGa4emB(listener, ad, view);
                return;
            default:
                // Reached for any selector other than 0 or 1, such as 2 or -1, so a value outside
                // the expected range still dispatches instead of failing.
                l2.CqWINVGtOpQPGZ0Vb2Cw(listener, ad, view);
        }
    }
}
